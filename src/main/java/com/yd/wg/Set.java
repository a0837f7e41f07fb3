/*
 * Holds settings-screen state: construction sets Controller.bResponse, moveItem sets exit to 1,
 * and cleanRes requests garbage collection.
 */
package com.yd.wg;

public class Set {
	public int exit=0;
	
	public static boolean bOpenMusic = false;
	public static boolean pOpenMusic = false;
	public Set(){
		loadRes();
		Controller.bResponse=true;
	}
	
	public void showSet(){
		
	}
	
	public void moveItem() {
		exit=1;
	}
	
	private void loadRes() {
	}
	public void cleanRes(){
		System.gc();
	}
}
