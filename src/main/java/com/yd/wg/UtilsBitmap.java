package com.yd.wg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.Random;

/**
 * Draws on Controller.mS_Canvas with Controller.paint. Anchor 0 puts the image's top-left corner
 * at (x, y); anchor 34 centres it on x with its bottom at y.
 */
public class UtilsBitmap {

	private static Random random = new Random();

	/**
	 * Decodes the PNG at that class path, e.g. "/pt/bg.png".
	 */
	public static Bitmap creatBitmap(String path) {
		return BitmapFactory.decodeStream(UtilsBitmap.class.getResourceAsStream(path));
	}

	public static void drawBitmap(Bitmap bmp, float x, float y, int anchor) {
		if (anchor == 34) {
			x -= bmp.getWidth() / 2;
			y -= bmp.getHeight();
		}
		Controller.mS_Canvas.drawBitmap(bmp, x, y, Controller.paint);
	}

	/**
	 * Turns by degrees and scales about the image's centre.
	 */
	public static void drawRotateBitmap(Bitmap bmp, int x, int y, int degrees, float scaleX,
			float scaleY, int anchor) {
		Canvas canvas = Controller.mS_Canvas;
		float cx = anchor == 34 ? x : x + bmp.getWidth() / 2f;
		float cy = anchor == 34 ? y - bmp.getHeight() / 2f : y + bmp.getHeight() / 2f;
		canvas.save();
		canvas.rotate(degrees, cx, cy);
		canvas.scale(scaleX, scaleY, cx, cy);
		drawBitmap(bmp, x, y, anchor);
		canvas.restore();
	}

	/**
	 * Draws the part of bmp from (srcX, srcY), w by h, with its top-left corner at (x, y).
	 */
	public static void drawClipBitmapOnPosition(Bitmap bmp, int srcX, int srcY, int w, int h,
			int x, int y, float scale, int anchor) {
		Controller.mS_Canvas.drawBitmap(bmp, new Rect(srcX, srcY, srcX + w, srcY + h),
				new RectF(x, y, x + w * scale, y + h * scale), Controller.paint);
	}

	/**
	 * Draws num's digits left to right from x, w apart; digit d is the cell d of the strip's ten
	 * equal cells.
	 */
	public static void drawNum(Bitmap strip, int num, int x, int y, int w, boolean unused) {
		String digits = String.valueOf(num);
		int cell = strip.getWidth() / 10;
		for (int i = 0; i < digits.length(); i++) {
			int d = digits.charAt(i) - '0';
			drawClipBitmapOnPosition(strip, d * cell, 0, cell, strip.getHeight(), x + i * w, y, 1f, 0);
		}
	}

	public static void drawRect(RectF rect) {
		Controller.paint.setStyle(Paint.Style.STROKE);
		Controller.mS_Canvas.drawRect(rect, Controller.paint);
		Controller.paint.setStyle(Paint.Style.FILL);
	}

	public static boolean isCollidedRect(RectF a, RectF b) {
		return RectF.intersects(a, b);
	}

	/**
	 * Both ends included.
	 */
	public static int GetRandom(int min, int max) {
		return min + random.nextInt(max - min + 1);
	}
}
