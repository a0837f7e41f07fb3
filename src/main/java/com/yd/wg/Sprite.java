/*
 * Base animated sprite: act_Array maps each action to a list of bitmap indexes. Each draw shows
 * the frame at index, then advances index and wraps it to 0. Subclasses override draw, run and
 * getCrashRectF.
 */
package com.yd.wg;

import android.graphics.Bitmap;
import android.graphics.RectF;

public class Sprite {

	public int[] bmp_WH;
	public int Act;
	public int Rec_Index;
	public int Rec_Act;
	public int index;

	public int ID;

	public float posX;
	public float posY;
	public Bitmap[] bmp_array;

	public RectF _CrashRectF;

	public int w;

	public int[][] act_Array;

	public Sprite(int id, int w, Bitmap[] bmp_array, int[][] act_array) {
		this.Act = 0;
		this.Rec_Act = 0;
		this.Rec_Index = 0;
		this.index = 0;
		ID = id;
		this.bmp_array = bmp_array;
		this.act_Array = act_array;
		index = 0;
		this.w = w;

		// bmp_WH holds the first bitmap's width and a fixed height of 15; with a null bmp_array it
		// stays null, and getCrashRectF then fails.
		if (bmp_array != null) {
			bmp_WH = new int[] { this.bmp_array[0].getWidth(), 15 };
		}
	}

	public void setAction(int act) {
		// Only the upper bound is checked; an action past the table end is ignored and leaves Act
		// and index unchanged.
		if (act < act_Array.length) {
			Act = act;
			index = 0;
		}
	}

	public void draw(float _posY) {
		int bmp_index = act_Array[Act][index++];
		UtilsBitmap.drawBitmap(bmp_array[bmp_index], posX, posY - _posY, 0);
		// The box is drawn twice, once at world position and once shifted by the scroll offset
		// _posY.
		UtilsBitmap.drawRect(getCrashRectF());
		RectF rf = getCrashRectF();
		UtilsBitmap.drawRect(new RectF(rf.left, rf.top - _posY, rf.right, rf.bottom - _posY));
		if (index > act_Array[Act].length - 1) {
			index = 0;
		}
	}

	public void run() {
	}

	public RectF getCrashRectF() {
		return new RectF(posX, posY, posX + bmp_WH[0], posY + bmp_WH[1]);
	}

}
