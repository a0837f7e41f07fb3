/*
 * Logo screen state; cleanRes clears the bitmap reference and requests a garbage collection.
 */
package com.yd.wg;

import android.graphics.Bitmap;

public class Logo {
	public boolean goSet=false;
	private Bitmap img_Logo_Phoenix;
	private int m_count = 0;

	public Logo() {
		loadRes();
	}

	public void showLogo_Phoenix() {

	
	}

	private void loadRes() {

			
	}

	public void cleanRes() {
		
		img_Logo_Phoenix = null;
		System.gc();
	}
}
