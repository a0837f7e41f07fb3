/*
 * Jump animation for one sprite. Action 0 resets the sprite to (155, 565). When action 0's frames
 * finish, draw switches to action 1. In action 1, run raises the sprite by twice each act_data
 * entry in order; once the entries run out, action 2 lowers it through them in reverse, and then
 * action 0 starts again. The total rise is 41 × 2 = 82 pixels.
 */
package com.yd.wg;

import android.graphics.Bitmap;

public class zsSprite extends Sprite {

	float[] act_data = { 5, 5, 5, 5, 4, 4, 4, 3, 3, 3 };
	int _tmpIndex = 0;

	public zsSprite(int id, int w, Bitmap[] bmp_array, int[][] act_array) {
		super(id, w, bmp_array, act_array);
		_tmpIndex = 0;
	}

	public void draw() {
		int bmp_Index = act_Array[Act][index++];
		UtilsBitmap.drawBitmap(bmp_array[bmp_Index], posX, posY, 34);
		if (index > act_Array[Act].length - 1) {

			if (Act == 0) {
				setAction(1);
			}

			index = 0;
		}
	}

	/**
	 * Unlike Sprite.setAction, this does not reset index.
	 */
	public void setAction(int act) {
		if (act < act_Array.length) {
			if (act == 1) {
				_tmpIndex = 0;
			} else {
				if (act == 2) {
					_tmpIndex = act_data.length - 1;
				} else {
					if (act == 0) {
						posX = 155;
						posY = 565;
					}
				}
			}
			Act = act;
		}
	}

	public void run() {
		if (Act == 1) {
			// The check runs before the move, so the step that exhausts the table switches
			// direction and moves from the other end in the same call.
			if (_tmpIndex > act_data.length - 1) {
				setAction(2);
			}
		} else {
			if (Act == 2) {
				if (_tmpIndex < 0) {
					setAction(0);
				}
			}
		}

		if (Act == 1) {
			posY -= act_data[_tmpIndex++] * 2;
		} else {
			if (Act == 2) {
				posY += act_data[_tmpIndex--] * 2;
			}
		}
	}
}
