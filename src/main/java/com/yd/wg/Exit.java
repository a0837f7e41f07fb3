/*
 * Exit prompt that Controller creates in goExit and redraws through showExit while the exit screen
 * is active.
 */
package com.yd.wg;

import android.graphics.Bitmap;

public class Exit {
	public Bitmap yeson1;
	public int yesonNum;
	public Bitmap yeson2;
	public Bitmap noon1;
	public int noonNum;
	public Bitmap noon2;

	public Exit() {
		loadRes();
	}
	
	public void showExit() {
	}
	
	public void move(int direction) {
	}
	private void loadRes() {
	}
	
	public void cleanRes() {
		System.gc();
	}

}
