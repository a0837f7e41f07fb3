/*
 * Spinning pickup sprite: each draw shows a frame rotated by ro and then calls run. run turns it
 * 10 degrees and bounces it horizontally between x 0 and screenWidth - 74 by flipping _index
 * between the two entries of speed. A sprite with ID 10 starts above the screen at a random x,
 * falls 10 pixels per run and moves three times as fast sideways.
 */
package com.yd.wg;

import android.graphics.Bitmap;
import android.graphics.RectF;

public class propSprite extends Sprite {

	RectF _weiqiR;
	int[] _addBloodArray = { 5, 5, 5, 5, 5, 0, 5, 5, 5, 5, 5 };
	int[] _addFen = { 0, 0, 0, 0, 0, 1000, 0 };
	int[] speed = { 2, -2 };
	int _index = 0;

	int[] speedXin = { 4 };

	public propSprite(int id, int w, Bitmap[] bmp_array, int[][] act_array) {
		super(id, w, bmp_array, act_array);
		bmp_WH = new int[] { this.bmp_array[0].getWidth(), this.bmp_array[0].getHeight() };
		// ID 10 starts 80 pixels above the top at an x from GetRandom(0, 300).
		if (ID == 10) {
			posY = -80;
			posX = UtilsBitmap.GetRandom(0, 300);
		}
		_index = 0;
	}

	public void clear() {
		bmp_array = null;
	}

	int ro = 0;

	public void draw(float _posY) {
		int bmp_Index = act_Array[Act][index++];
		UtilsBitmap.drawRotateBitmap(bmp_array[bmp_Index], (int) posX, (int) (posY - _posY), ro, 1f, 1f, 0);
		if (index > act_Array[Act].length - 1) {
			index = 0;
		}
		run();
	}

	public void run() {
		ro += 10;
		// The angle wraps at 360, so ro stays within 0..350.
		ro %= 360;
		posX += speed[_index];
		if (posX > GameMIDlet.screenWidth - 74) {
			_index = 1;
		} else {
			if (posX < 0) {
				_index = 0;
			}
		}

		if (ID == 10) {
			posY += 10;
			// This adds twice the speed on top of the move above, so with speed 2 an ID 10 sprite
			// moves 6 pixels per run.
			posX += speed[_index] * 2;
			if (posX > GameMIDlet.screenWidth - 74) {
				_index = 1;
			} else {
				if (posX < 0) {
					_index = 0;
				}
			}
		}
	}
}
