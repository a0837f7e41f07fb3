package com.yd.wg;

public final class UtilsText {
    // 锚点
    public final static int HCENTER = 1;//水平
    public static final int LEFT = 4;
    public static final int RIGHT = 8;
    public final static int BOTTOM = 32;
    public final static int TOP = 16;

    public UtilsText() {

    }
    
    /**
     * 绘制 字符串
     * @param string 字符串
     * @param txtSize 大小
     * @param color 颜色
     * @param txtX x坐标
     * @param txtY y坐标
     * @param anchor 锚点
     */
	public static void drawText(String string, int txtSize, int color,
			int txtX, int txtY, int anchor) {
		drawSubText(string, txtSize, color, 0, string.length(), txtX, txtY,
				anchor);
	}

    /**
     * 绘制 字符串
     * @param string 字符串
     * @param txtSize 大小
     * @param color 颜色
     * @param txtX x坐标
     * @param txtY y坐标
     * @param anchor 锚点
     */
	public static void drawSubText(String string, int txtSize, int color,int offset,int length , int txtX,int txtY, int anchor) {
		// A size of 0 means 20.
		if (txtSize == 0) {
			txtSize = 20;
		}
		Controller.paint.setTextSize(txtSize);
		Controller.paint.setColor(color);
		// An anchor of 0 means LEFT | TOP.
		if (anchor == 0) {
			anchor = LEFT | TOP;
		}
		// Canvas draws text with y on the baseline. A TOP anchor without BOTTOM moves y down by
		// the font's line spacing.
		if ((anchor & BOTTOM) == 0 && (anchor & TOP) != 0) {
			txtY += Controller.paint.getFontMetricsInt(Controller.paint.getFontMetricsInt());
		}
		// RIGHT wins over HCENTER. The width is measured over the whole string even when only part
		// of it is drawn.
		if ((anchor & RIGHT) != 0) {
			txtX -= Controller.paint.measureText(string);
		} else if ((anchor & HCENTER) != 0) {
			// Shifts by half the width, e.g. 101 px gives 50.
			txtX -= (((int) Controller.paint.measureText(string)) >>> 1);
		}
		// Canvas reads the third argument as an end index, so the characters from offset to
		// length-1 are drawn.
		Controller.mS_Canvas.drawText(string, offset, length, txtX, txtY, Controller.paint);
	}
 
	
    /**
     * Draws eight copies 1 px off in every direction in MBcolor, then the text on top. The size is
     * always 20.
     */
    public static void showMB(String s, int MBcolor, int txtColor, int posx, int posy) {
        // 画字符串描边
        Controller.paint.setTextSize(20);
        Controller.paint.setColor(MBcolor);
        Controller.mS_Canvas.drawText(s, posx - 1, posy, Controller.paint);
        Controller.mS_Canvas.drawText(s, posx + 1, posy, Controller.paint);
        Controller.mS_Canvas.drawText(s, posx, posy - 1, Controller.paint);
        Controller.mS_Canvas.drawText(s, posx, posy + 1, Controller.paint);
        Controller.mS_Canvas.drawText(s, posx + 1, posy + 1, Controller.paint);
        Controller.mS_Canvas.drawText(s, posx - 1, posy - 1, Controller.paint);
        Controller.mS_Canvas.drawText(s, posx + 1, posy - 1, Controller.paint);
        Controller.mS_Canvas.drawText(s, posx - 1, posy + 1, Controller.paint);
        Controller.paint.setColor(txtColor);
        Controller.mS_Canvas.drawText(s, posx, posy, Controller.paint);

    }

    /**
     * Each character takes a cell of textsize+tempX and lines are tempY+textsize apart. With
     * startX 0, width 100, textsize 20 and tempX 5, cells fall at 0, 25, 50 and 75; the next one
     * wraps.
     */
    public static final void showTXT(int startX,// 文本框的 x 坐标
            int startY,// 文本框的 y 坐标
            int startY_0,
            int tempX,// 字符的 x 间距
            int tempY,// 行的 y 间距
            int width,// 文本框的 宽
            int height,// 文本框的 高
            int textsize,// 字号
            String str // 文本框的 文本内容
    ) {
        Controller.paint.setTextSize(textsize);

        int x_str = startX;
        int lineNum = 0;
        int len = str.length();

        // 逐字书写, 超出宽度时换行
        for (int i = 0; i < len; i++) {
            Controller.mS_Canvas.drawText(str.substring(i, i + 1), x_str, (tempY + textsize) * lineNum + startY, Controller.paint);
            x_str += textsize + tempX;

            if (x_str + textsize + tempX > width + startX) {
                lineNum++;
                x_str = startX;
            }
        }
    }

    public static final void showMBTXT(int startX,// 文本框的 x 坐标
            int startY,// 文本框的 y 坐标
            int startY_0,
            int tempX,// 字符的 x 间距
            int tempY,// 行的 y 间距
            int width,// 文本框的 宽
            int height,// 文本框的 高
            int textsize,// 字号
            String str, // 文本框的 文本内容
            int MBcolor, int txtColor) {
        Controller.paint.setTextSize(textsize);

        int x_str = startX;
        int lineNum = 0;
        int len = str.length();

        // 逐字描边书写, 超出宽度时换行
        for (int i = 0; i < len; i++) {
            // showMB resets the text size to 20, so textsize here only sets the spacing.
            UtilsText.showMB(str.substring(i, i + 1), MBcolor, txtColor, x_str, (tempY + textsize) * lineNum + startY);
            x_str += textsize + tempX;

            if (x_str + textsize + tempX > width + startX) {
                lineNum++;
                x_str = startX;
            }
        }
    }
}
