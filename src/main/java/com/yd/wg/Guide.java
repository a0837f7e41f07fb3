/*
 * Guide screen state: creating it sets Controller.bResponse to true, and any key passed to move
 * sets exit to 1.
 */
package com.yd.wg;

public class Guide {

	public int exit = 0;// 出口值
	public static int naxx;
	public Guide() {
		loadRes();
		Controller.bResponse = true;
	}
	public void showGuide() {
		
	}
	public void move(int keyCode) {
		exit =1;
	}
	private void loadRes() {
	
	}
	public void cleanRes() {
	
		System.gc();
	}
}
