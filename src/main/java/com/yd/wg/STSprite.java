/*
 * Draws one platform of a vertical-scrolling jump game and moves it. The constructor installs the
 * frame table for the twelve platform kinds, and each draw call shows one frame, advances the
 * frame index, makes breaking platforms fall, and calls run to slide moving ones sideways.
 * getCrashRectF builds the landing box from the bitmap chosen in the last draw, so draw must run
 * before it.
 */
package com.yd.wg;

import android.graphics.Bitmap;
import android.graphics.RectF;

public class STSprite extends Sprite {

	/**
	 * Rows are indexed by Act for kinds 0 to 9; kinds 10 and 11 have no row and no collision box.
	 */
	public float[] _DIE_SPEED;

	public static final int ACT_PUTONG = 0;// 普通
	public static final int ACT_PT_DAICI = 1;// 普通带刺
	public static final int ACT_PT_TANHUANG = 2;// 普通弹簧
	public static final int ACT_PT_FENGSHAN = 3;// 普通风扇
	public static final int ACT_BING = 4;// 冰--一步的地板
	public static final int ACT_DIAN = 5;// 电
	public static final int ACT_FANQIEJIANG = 6;// 翻切地板
	public static final int ACT_YIDONG = 7;// 移动
	public static final int ACT_YD_DAICI = 8;// 移动带刺
	public static final int ACT_YD_TANHUANG = 9;// 移动弹簧
	public static final int ACT_DUANLIE = 10;// 碎动画-消除动画
	public static final int ACT_DUAN = 11;// 碎空图片

	public static int[][] _CrashRectF = { { 34, 12 }, { 30, 20 }, { 30, 40 }, { 30, 12 }, { 30, 12 }, { 34, 12 }, { 34, 12 }, { 40, 12 }, { 40, 20 }, { 40, 25 }, };

	int bmp_Index = 0;
	public float[] _tmp_xian;
	public int _State = 0;
	public double _roate = 0;
	public Bitmap bitmap;
	public int yd_speed = 0;
	public boolean __HaveXian = false;

	/**
	 * The act_array argument is replaced at once by the fixed table below, and setAction runs only
	 * after that because it checks act against the table length.
	 */
	public STSprite(int id, int w, Bitmap[] bmp_array, int[][] act_array, int act, Bitmap _xian) {
		super(id, w, bmp_array, act_array);

		super.act_Array = new int[][] { { 0 }, // 普
				{ 1 }, // 普带
				{ 11, 11, 12, 12 }, // 弹簧
				{ 5, 5, 6, 6 }, // 风扇
				{ 17, 17, 18, 18, 19, 19 }, // 冰
				{ 20, 21, 20, 21 }, // 电
				{ 7, 7, 8, 8, 9, 9, 10, 10 }, // 翻切地板
				{ 16 }, // 移动
				{ 15 }, // 移动带刺
				{ 13, 13, 14, 14 }, // 移动弹簧
				{ 2, 2, 3, 3, 4, 4, }, // 消除动画
				{ 4 }, // 碎空图片
		};

		setAction(act);

		this.bitmap = _xian;
		// Only a non-null _xian gives a nonzero yd_speed, a random magnitude from GetRandom(2, 5)
		// with a random sign; otherwise the moving kinds stay still.
		if (_xian != null) {
			_tmp_xian = new float[2];
			yd_speed = UtilsBitmap.GetRandom(2, 5);
			if (UtilsBitmap.GetRandom(0, 1) == 1) {
				yd_speed = yd_speed * -1;
			}
		}
		__HaveXian = false;

	}

	public void draw(float _posY) {
		bmp_Index = act_Array[Act][index++];
		// A _State of 0 draws the frame upright and 1 draws it rotated by _roate; any other value
		// draws nothing, but the frame still advances.
		if (_State == 0) {
			UtilsBitmap.drawBitmap(bmp_array[bmp_Index], posX, posY - _posY, 34);
		} else {
			if (_State == 1) {
				UtilsBitmap.drawRotateBitmap(bmp_array[bmp_Index], (int) posX, (int) (posY - _posY), (int) _roate, 1f, 1f, 34);
			}
		}

		if (GameMIDlet.DEFINE == GameMIDlet._DEBUG) {
			if (Act != ACT_DUANLIE && Act != ACT_DUAN) {
				RectF rf = getCrashRectF();
				UtilsBitmap.drawRect(new RectF(rf.left, rf.top - _posY, rf.right, rf.bottom - _posY));
			}
		}

		if (index > act_Array[Act].length - 1) {

			// The breaking animation plays once, then switches to the single broken frame;
			// setAction already resets index, and index = 0 repeats that.
			if (Act == ACT_DUANLIE) {
				setAction(ACT_DUAN);
			}

			index = 0;
		}

		// Breaking and broken platforms fall 10 pixels on each draw.
		if (ACT_DUANLIE == Act || Act == ACT_DUAN) {
			posY += 10;
		}
		run();
	}

	public RectF getCrashRectF() {
		RectF _rect;
		if (Act == ACT_DUANLIE || Act == ACT_DUAN) {
			_rect = null;
		} else {
			int bmp_h = bmp_array[bmp_Index].getHeight();
			// Example for kind 0, row {34, 12}, with posX 100, posY 200 and a 30-pixel-tall frame:
			// left 66, top 170, right 124, bottom 192.
			_rect = new RectF(posX - _CrashRectF[Act][0], posY - bmp_h, posX + _CrashRectF[Act][0] - 10, posY - bmp_h + _CrashRectF[Act][1] + 10);
		}
		return _rect;
	}

	public void run() {
		if (Act == ACT_YIDONG || Act == ACT_YD_DAICI || Act == ACT_YD_TANHUANG) {
			// The speed flips only when the sprite is past a 50-pixel margin and still heading
			// outward, so it cannot stick flipping at the edge.
			if (posX > GameMIDlet.screenWidth - 50 && yd_speed > 0) {
				yd_speed = yd_speed * -1;
			} else {
				if (posX < 50 && yd_speed < 0) {
					yd_speed = yd_speed * -1;
				}
			}
			posX += yd_speed;
		}
	}

}
