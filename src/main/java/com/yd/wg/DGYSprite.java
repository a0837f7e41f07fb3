package com.yd.wg;

import android.graphics.Bitmap;
import android.graphics.RectF;

/**
 * The player. posX is its centre and posY its bottom, in screen coordinates. Acts: 0 landed, 1
 * rising, 2 falling, 3 eating, 4 shocked, 5 hurt, 6 thrown up, 7 frozen, 8 and 9 climbing, 10
 * thrown by a flip board, 11 dying. Each size (0 small, 1 middle, 2 big) has ten frame rows, so
 * the row drawn is size * 10 + Act; acts 10 and 11 use the rows of 6 and 5.
 */
public class DGYSprite extends Sprite {

	public static final int JUMP_SPEED = -28; // 起跳速度，约升高400
	public static final int THROW_SPEED = -32; // 弹起速度，约升高500
	public static final int CLIMB_SPEED = -12; // 8、9上升速度
	public static final int CLIMB_TIME = 60; // 8、9持续帧数
	public static final int MAX_FALL = 20; // 最大下落速度
	public static final int PRE_TIME = 300; // 护盾持续帧数

	public int blood = 100;
	public boolean isPre; // 护盾
	public boolean dong; // 冻住
	public boolean da; // 变大
	public boolean huo;
	public boolean isdie;
	public float[] _DIE_SPEED = new float[2];

	private Bitmap[] bmp_pre;
	private int size = 0;
	private int speed = 0; // 纵向速度，向下为正
	private int time = 0; // 当前动作已进行的帧数
	private int preTime = 0;

	public DGYSprite(int id, int w, Bitmap[] bmp_array, int[][] act_array, Bitmap[] pre) {
		super(id, w, bmp_array, act_array);
		bmp_pre = pre;
	}

	public int getNowState() {
		return size;
	}

	private int row() {
		return size * 10 + (Act == 10 ? 6 : Act == 11 ? 5 : Act);
	}

	/**
	 * Acts 6 and 10 throw the player up at once; act 1 jumps, but after acts 3 to 5 it goes on at
	 * the speed it had.
	 */
	public void setAction(int act) {
		if (act == 6 || act == 10) {
			speed = THROW_SPEED;
		} else if (act == 1 && (Act < 3 || Act > 5)) {
			speed = JUMP_SPEED;
		}
		Act = act;
		index = 0;
		time = 0;
	}

	public void draw() {
		int[] frames = act_Array[row()];
		if (index >= frames.length) {
			index = 0;
		}
		Bitmap bmp = bmp_array[frames[index++]];
		UtilsBitmap.drawBitmap(bmp, posX, posY, 34);
		if (isPre) {
			Bitmap pre = bmp_pre[preTime / 3 % bmp_pre.length];
			UtilsBitmap.drawBitmap(pre, posX, posY - (bmp.getHeight() - pre.getHeight()) / 2, 34);
		}
	}

	/**
	 * The feet: as wide as the frame and bmp_WH[1] high.
	 */
	public RectF getCrashRectF() {
		int w = bmp_array[act_Array[row()][0]].getWidth();
		return new RectF(posX - w / 2, posY - bmp_WH[1], posX + w / 2, posY);
	}

	/**
	 * One frame of movement. Returns 1 once the blood is gone, else 0.
	 */
	public int Run() {
		if (isPre && ++preTime > PRE_TIME) {
			isPre = false;
			preTime = 0;
		}
		time++;
		switch (Act) {
		case 0:
			setAction(1);
			break;
		case 1:
		case 6:
		case 10:
			speed++;
			if (speed >= 0) {
				setAction(2);
			}
			break;
		case 3:
		case 4:
		case 5:
			if (time >= act_Array[row()].length) {
				if (Act == 3 && dong) {
					dong = false;
					setAction(7);
				} else if (Act == 3 && huo) {
					huo = false;
					setAction(8);
				} else {
					if (Act == 3 && da) {
						da = false;
						size = Math.min(size + 1, 2);
					}
					setAction(speed < 0 ? 1 : 2);
				}
			}
			// The body keeps moving while the row plays.
		case 2:
			speed = Math.min(speed + 1, MAX_FALL);
			break;
		case 7:
			speed = 0;
			break;
		case 8:
		case 9:
			speed = CLIMB_SPEED;
			if (time > CLIMB_TIME) {
				speed = 0;
				setAction(2);
			}
			break;
		}
		posY += speed;
		return blood <= 0 ? 1 : 0;
	}
}
