/*
 * A touch button with a fixed hit rectangle and a bitmap centered inside it. paint picks the
 * bitmap from the array length and the pressed and clickable flags. isContains tests a touch point
 * against the rectangle. Buttons with four bitmaps also set the shared static GameHeroDel flag
 * while painting, and every constructor call resets it to false.
 */
package com.yd.wg;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 按钮类
 */
public class sxpBtn {
    public static int GameMusic = 2720;//音乐开关
    public static int GamePause = 2721;
    public static int GameContinue = 2722;
    public static int GameRestart = 2723;
    public static int GameGoMenu = 2724;
    public static boolean GameHeroDel = false;

    public RectF clickRect;
    public int num = 0;
    public boolean isPressed;
    public boolean IsVisible;
    public boolean isClick;
    public Bitmap[] bmp;
    public float x;
    public float y;
    public float px;
    public float py;
    public float w;
    public float h;
    public int ID;

    int counter;

    public sxpBtn(int id, float x, float y, float w, float h, Bitmap[] btn, boolean isVisible) {
        ID = id;
        // The bitmap is centered in the hit area; with x 100, w 80 and a 40-pixel-wide bitmap, it
        // is drawn at x 120.
        this.x = x + w / 2- btn[0].getWidth()/2;
        this.y = y + h / 2- btn[0].getHeight()/2;
        this.bmp = btn;
        clickRect = new RectF(x, y, x + w, y + h);
        px = x;
        py = y;
        this.w = w;
        this.h = h;
        IsVisible = isVisible;
        isPressed = false;
        isClick = true;
        GameHeroDel = false;
    }
    public void setClick(boolean is){
    	this.isClick=is;
    }
    
    public void paint() {
        if (IsVisible) {
            // Arrays of 1, 2 or 4 bitmaps are drawn; any other length draws nothing.
            if (bmp.length == 1) {
                UtilsBitmap.drawBitmap(bmp[0], x, y, 0);
            } else if (bmp.length == 2) {
                if (!isPressed) {
                    UtilsBitmap.drawBitmap(bmp[0], x, y, 0);
                } else {
                    UtilsBitmap.drawBitmap(bmp[1], x, y, 0);
                }
            }else if (bmp.length == 4) {
            	// A four-bitmap button that is not clickable shows the pressed image and sets
            	// GameHeroDel, and a clickable one clears it. Only indexes 0 and 1 are used.
            	if(!isClick){
            		GameHeroDel = true;
            		UtilsBitmap.drawBitmap(bmp[1], x, y, 0);

                }else{  
                	if (!isPressed) {
                		UtilsBitmap.drawBitmap(bmp[0], x, y, 0);
                	} else {
                		UtilsBitmap.drawBitmap(bmp[1], x, y, 0);
                	}
                	GameHeroDel = false;
                }
            }
        }
    }

    public void setPressed(boolean is) {
        isPressed = is;
        
    }

    public void setVisible(boolean Visible) {
        IsVisible = Visible;
    }

    public void setBackGround(Bitmap[] im) {
        bmp = im;

    }

    /**
     * A hit requires the button to be both clickable and visible.
     */
    public boolean isContains(float px, float py) {
        if (isClick && IsVisible) {
            return clickRect.contains((int) px, (int) py);
        }
        return false;
    }

    /**
     * The padded test grows the rectangle by more on each side and ignores isClick.
     */
    public boolean isContains(float px, float py, float more) {
        if (IsVisible) {
            Rect temp = new Rect((int) (clickRect.left - more),
                    (int) (clickRect.top - more), (int) (clickRect.right + more),
                    (int) (clickRect.bottom + more));
            return temp.contains((int) px, (int) py);
        }
        return false;
    }
}
