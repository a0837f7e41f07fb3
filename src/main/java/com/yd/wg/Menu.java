/*
 * Main menu screen. loadRes, run by the constructor, loads the art, builds five centred buttons
 * and a music toggle, and starts the background music. showMenu draws one frame and advances the
 * title's drop-in animation. menuOnTouchEvent tracks a press across down, move and up events and
 * returns the pressed button's ID on release, or 0 otherwise. cleanRes drops the bitmaps and
 * buttons, so neither showMenu nor menuOnTouchEvent may be called after it.
 */
package com.yd.wg;

import android.graphics.Bitmap;
import android.view.MotionEvent;

public class Menu {

	private Bitmap img_backGround;
	private Bitmap[] img_dgy;// 动感云
	/**
	 * Position of each title image; only row 0 is animated.
	 */
	private float[][] pos_dgy;
	public int but_position = 0;
	private sxpBtn[] btn_Button;// 菜单按钮

	int _goGame = 160;// 开始游戏
	int _goHelp = 161;// 游戏帮助
	int _goAbout = 162;// 关于游戏
	int _goCharts = 163;// 游戏排行榜
	int _songMenu = 164;// 背景音乐
	int _goExit = 165;
	int _goMORE = 166;
	/**
	 * Frame counter for the title animation; 80 is its resting value once the animation ends.
	 */
	int count;

	public Menu()
	{
		loadRes();
		Controller.bResponse = true;
	}

	public void showMenu() {
		UtilsBitmap.drawBitmap(img_backGround, 0, 0, 0);
		for (int i = 0; i < img_dgy.length; i++) {
			UtilsBitmap.drawBitmap(img_dgy[i], pos_dgy[i][0] - 40,
					pos_dgy[i][1], 0);
		}
		// Title animation from y -130: frames 6-17 add 15 (to 50), 18-21 subtract 10 (to 10),
		// 22-25 add 5 (to 30), 26-27 subtract 3 (to 24), and 28-29 add 3 (back to 30). Frame 30
		// sets count to 80. Each later call bumps it to 81 and resets it, which freezes the title.
		count++;
		if (count > 5) {
			if (count < 18) {
				pos_dgy[0][1] += 15;
			} else if (count < 22) {
				pos_dgy[0][1] -= 10;
			} else if (count < 26) {
				pos_dgy[0][1] += 5;
			} else if (count < 28) {
				pos_dgy[0][1] -= 3;
			} else if (count < 30) {
				pos_dgy[0][1] += 3;
			} else {
				count = 80;
			}
		}

		for (int i = 0; i < btn_Button.length; i++) {
			btn_Button[i].paint();
		}
		_musicBtn.paint();
	}

	public void moveButton(int up) {
	}

	private sxpBtn _musicBtn;
	private Bitmap[] _bmpMusicBtn;

	/**
	 * The button pressed by the current gesture, or null. It is set on down and cleared on leaving
	 * the button or on release.
	 */
	private sxpBtn _myBut;

	public int menuOnTouchEvent(MotionEvent event)
	{
		int rst = 0;
		int act = event.getAction();
		// Touch coordinates are divided by Controller's scale factors into the units that the
		// button bounds use.
		float _x = event.getX() / Controller.Ms_Sc_W;
		float _y = event.getY() / Controller.Ms_Sc_H;

		if (act == MotionEvent.ACTION_DOWN)
		{
			// There is no break: if buttons overlap, the last one containing the point is the one
			// pressed.
			for (int i = 0; i < btn_Button.length; i++)
			{
				if (btn_Button[i].isContains(_x, _y)) 
				{
					_myBut = btn_Button[i];
					_myBut.setPressed(true);
				}
			}

			// The music toggle acts at once on down. It flips music.IsPlayer, saves it under
			// "song" and swaps the icon: image 0 when on, image 1 when off.
			if (_musicBtn.isContains(_x, _y, 20))
			{
				if (music.IsPlayer)
				{
					music.IsPlayer = false;
					Pref.saveBoolean(GameMIDlet._con, "song", false);
					music.stopMusic();
					_musicBtn.setBackGround(new Bitmap[] { _bmpMusicBtn[1] });
				}
				else
				{
					music.IsPlayer = true;
					Pref.saveBoolean(GameMIDlet._con, "song", true);
					music.playMusic();
					_musicBtn.setBackGround(new Bitmap[] { _bmpMusicBtn[0] });
				}
			}
		}
		else if (act == MotionEvent.ACTION_MOVE) {

			if (_myBut != null) {
				// Dragging off the pressed button cancels it, so a later up returns 0.
				if (!_myBut.isContains(_x, _y, 25)) {
					_myBut.setPressed(false);
					_myBut = null;
				}
			}
		}
		else if (act == MotionEvent.ACTION_UP) {

			if (_myBut != null) {
				// Button IDs are 160-166, so any nonzero result means a button was released.
				rst = _myBut.ID;
				_myBut.setPressed(false);
				_myBut = null;
			}
		}

		return rst;
	}

	private void loadRes() {
		img_backGround = UtilsBitmap.creatBitmap("/pt/bg.png");
		img_dgy = new Bitmap[1];
		img_dgy[0] = UtilsBitmap.creatBitmap("/pt/title.png");
		pos_dgy = new float[img_dgy.length][2];
		pos_dgy = new float[][] {{ 50, -130 }};
		btn_Button = new sxpBtn[5];

		Bitmap[][] _tmp = {
				{
						UtilsBitmap.creatBitmap("/pt/kaishi01.png"),
						UtilsBitmap.creatBitmap("/pt/kaishi02.png")

				},
				{
						UtilsBitmap.creatBitmap("/pt/gengduoyouxi01.png"),
						UtilsBitmap.creatBitmap("/pt/gengduoyouxi02.png")

				},
				{
						UtilsBitmap.creatBitmap("/pt/youxipaihang01.png"),
						UtilsBitmap.creatBitmap("/pt/youxipaihang02.png")

				},
				{
						UtilsBitmap.creatBitmap("/pt/youxibangzhu01.png"),
						UtilsBitmap.creatBitmap("/pt/youxibangzhu02.png")

				},
				{
						UtilsBitmap.creatBitmap("/pt/guanyuyouxi01.png"),
						UtilsBitmap.creatBitmap("/pt/guanyuyouxi02.png")

				},
				{
						UtilsBitmap.creatBitmap("/pt/tuchuyouxi01.png"),
						UtilsBitmap.creatBitmap("/pt/tuchuyouxi02.png")

				},};
		btn_Button = new sxpBtn[] {
				new sxpBtn(_goGame, (GameMIDlet.screenWidth - 142) / 2,
						270, 142, 41, _tmp[0], true),
				new sxpBtn(_goCharts,
						(GameMIDlet.screenWidth - 142) / 2, 330, 142, 41,
						_tmp[2], true),
				new sxpBtn(_goHelp, (GameMIDlet.screenWidth - 142) / 2,
						390, 142, 41, _tmp[3], true),
				new sxpBtn(_goMORE, (GameMIDlet.screenWidth - 142) / 2,
						460, 142, 41, _tmp[1], true),
				new sxpBtn(_goExit, (GameMIDlet.screenWidth - 142) / 2,
								530, 142, 41, _tmp[5], true),
		};
		_bmpMusicBtn = new Bitmap[] {
				UtilsBitmap.creatBitmap("/gm/song_01.png"),
				UtilsBitmap.creatBitmap("/gm/song_02.png")
		};

		_musicBtn = new sxpBtn(_songMenu, GameMIDlet.screenWidth - 50,
				35, 40, 40, new Bitmap[] { _bmpMusicBtn[0] }, true);
		if (music.IsPlayer) {
			_musicBtn.setBackGround(new Bitmap[] { _bmpMusicBtn[0] });
		} else {
			_musicBtn.setBackGround(new Bitmap[] { _bmpMusicBtn[1] });
		}
		count = 0;

		new music(GameMIDlet._con);
		music.InitGameSound(GameMIDlet._con, R.raw.bg, true);
		music.playMusic();
	}

	public void stopMusic()
	{
		music.stopMusic();
		music.clear();
	}

	public void cleanRes() {
		img_backGround = null;
		img_dgy = null;
		btn_Button = null;
		_bmpMusicBtn = null;
		_musicBtn = null;
		System.gc();
	}
}
