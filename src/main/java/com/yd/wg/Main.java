/*
 * Runs the in-game screen as a state machine over Pao_GameState: running, paused, lost and shop.
 * Each frame, showMain draws for the current state; while running it draws the srceen, then
 * advances it, and a result of 1 turns the round into a loss. mainOnTouchEvent routes touches by
 * state: to the srceen while running, where the result can pause the game or open the shop, and to
 * the pause buttons when paused or lost. The accelerometer listener moves the srceen while the
 * game runs, and cleanRes unregisters it.
 */
package com.yd.wg;

import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;

public class Main {

	int Nu1;
	int Nu2;
	private Bitmap bmp_background;
	private Bitmap bmp_PauseBackground;
	private Bitmap bmp_denfen;
	private Bitmap bmp_zuigaofen;

	Bitmap[] shopOffers;
	Bitmap[] buyButtons;

	Bitmap shopBackground;
	Bitmap shopClose;

	// shu zi
	private Bitmap bmp_shuzi1;
	private Bitmap bmp_shuzi2;
	private Bitmap hbaoshiIcon;
	private Bitmap lbaoshiIcon;
	zsSprite _zsSprite;
	int huan_count;
	int height = 0;
	private sxpBtn[] _GamePauseBtn;
	sxpBtn _tmpPauseBtn;
	
	int GamePoint = 0;
	int _ZONGDEFEN = 0;
	int _ZUIGAOFEN = 0;
	srceen _Src;

	public final static int Pao_GameRun = 1;// 游戏运行
	public final static int Pao_GamePause = 2;// 游戏暂停
	public final static int Pao_GameLost = 3;// 游戏失败
	public final static int Pao_GameWin = 4;// 游戏胜利
	public final static int SHOP = 5;
	public int Pao_GameState = Pao_GameRun;// 游戏状态

	boolean ghost = false;// 是不是无敌(鬼魂)
	int H = 0;// 暂停界面按钮起始纵坐标
	int jg = 0;// 按钮间距
	int Alph = 80;

	/**
	 * Resources load first, then init builds the round and the buttons. The tilt listener is
	 * registered last and stays registered until cleanRes.
	 */
	public Main() {
		loadRes();
		init();
		Controller.bResponse = true;
		lsn = new SensorEventListener() {
			// 左右倾斜手机时移动
			@Override
			public void onSensorChanged(SensorEvent e) {
				float x = e.values[0];
				switch (Pao_GameState) {
				case Main.Pao_GameRun:
					// Tilts within 1 either way are ignored; otherwise the sign picks the
					// direction, so x = -3.2 calls move(5) and x = 2 calls move(-5).
					if (_Src != null)
						if (Math.abs(x) > 1) {
							if (x < 0)
								_Src.move(5);
							else if (x > 0)
								_Src.move(-5);
						}
					break;
				case Main.Pao_GamePause:

					break;
				case Main.Pao_GameWin:

					break;
				}

			}

			@Override
			public void onAccuracyChanged(Sensor s, int i) {
			}
		};
		GameMIDlet.sensorMgr.registerListener(lsn, GameMIDlet.sensor,
				SensorManager.SENSOR_DELAY_GAME);
	}

	private void init() {
		_Src = new srceen(this); 
		// The pause buttons sit at y 205, 247 and 289 (H plus 0, 1 and 2 steps of jg), and
		// showRusPause puts the score rows at the next two steps, 331 and 373.
		H =  205;
		jg = 42;
		_GamePauseBtn = new sxpBtn[] {
				new sxpBtn(sxpBtn.GameContinue, 110, H + jg* 0, 101, 30,
						new Bitmap[] { UtilsBitmap.creatBitmap("/btn/wenzi_01.png"),
								UtilsBitmap.creatBitmap("/btn/wenzi_04.png"),
								UtilsBitmap.creatBitmap("/btn/money01.png"),
								UtilsBitmap.creatBitmap("/btn/money02.png") }, true),
				new sxpBtn(sxpBtn.GameRestart, 110, H + jg * 1, 101,
						30, new Bitmap[] { UtilsBitmap.creatBitmap("/btn/wenzi_02.png"),
								UtilsBitmap.creatBitmap("/btn/wenzi_05.png") }, true),
				new sxpBtn(sxpBtn.GameGoMenu, 110, H + jg * 2, 101,
						30, new Bitmap[] { UtilsBitmap.creatBitmap("/btn/wenzi_03.png"),
								UtilsBitmap.creatBitmap("/btn/wenzi_06.png") }, true), };
		bmp_denfen = UtilsBitmap.creatBitmap("/gm/df.png");
		bmp_zuigaofen = UtilsBitmap.creatBitmap("/gm/zgf.png");
		bmp_shuzi1 = UtilsBitmap.creatBitmap("/gm/shuzi03.png");
		bmp_shuzi2 = UtilsBitmap.creatBitmap("/gm/shuzi02.png");

		// Sound is set up and started here, so creating a Main starts the game track.
		new music(GameMIDlet._con);

		music.InitGameSound(GameMIDlet._con, R.raw.game, true);
		music.playMusic();

	}

	/**
	 * Returns 0 unless a pause-screen button asks for Cons.MENU_SCR. The running branch checks the
	 * srceen result against the Pao_GamePause and SHOP state values.
	 */
	public int mainOnTouchEvent(MotionEvent e) {
		int index = 0;

		switch (Pao_GameState) {
		case Main.Pao_GameRun:
			int rst = _Src._onTouchEvent(e);
			if(rst==Pao_GamePause){
				pause();
			}else if(rst==SHOP){
				Pao_GameState =SHOP;
			}
			break;
		case Main.Pao_GamePause:
			System.out.println("GameStop");
			index = _onTouchEventPause(e);
			break;
		case Main.Pao_GameLost:
			System.out.println("GameLose");
			index = _onTouchEventPause(e);
			break;
		}
		return index;

	}

	/**
	 * Pauses the round, showing its score and best; a new best is saved under "_score". A loss
	 * does the same, then disables continue.
	 */
	void pause() {
		// Example: _NowMaxH of 300 and _JiaFen of 50 give 350; against a saved best of 200 the
		// best becomes 350 and is stored. An equal score saves nothing.
		_ZONGDEFEN = _Src._NowMaxH + _Src._JiaFen;
		_ZUIGAOFEN = Pref.loadInt(GameMIDlet._con, "_score", 0);
		if (_ZONGDEFEN > _ZUIGAOFEN) {
			_ZUIGAOFEN = _ZONGDEFEN;
			Pref.SaveInt(GameMIDlet._con, "_score",
					_ZUIGAOFEN);
		}
		// A loss disables continue, so each pause turns it back on for the next round.
		_GamePauseBtn[0].setClick(true);
		_zsSprite.setAction(0);
		Pao_GameState = Pao_GamePause;
	}

	public int _onTouchEventPause(MotionEvent e) {
		// Dividing by the Controller scale factors puts touches into the same logical space the
		// buttons were placed in.
		float x = e.getX() / Controller.Ms_Sc_W;
		float y = e.getY() / Controller.Ms_Sc_H;

		int action = e.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			for (int k = 0; k < _GamePauseBtn.length; k++) {
				if (_GamePauseBtn[k].isContains(x, y, 20)) {
					_tmpPauseBtn = _GamePauseBtn[k];
					_tmpPauseBtn.setPressed(true);

					break;
				}
			}
		} else if (action == MotionEvent.ACTION_MOVE) {
			if (_tmpPauseBtn != null) {
				// The drag tolerance of 30 is wider than the press tolerance of 20, so a small
				// drift keeps the button held. Moving further off cancels the press, and the
				// ACTION_UP that follows does nothing.
				if (!_tmpPauseBtn.isContains(x, y, 30)) {
					_tmpPauseBtn.setPressed(false);

					_tmpPauseBtn = null;
				}
			}
		} else if (action == MotionEvent.ACTION_UP) {
			if (_tmpPauseBtn != null) {
				int index = _tmpPauseBtn.ID;
				_tmpPauseBtn.setPressed(false);
				if (index == sxpBtn.GameContinue) {
					// Continue resumes only while sxpBtn.GameHeroDel is false; otherwise the press
					// is used up and the state does not change.
					if (sxpBtn.GameHeroDel == true) {
					} else {
						Pao_GameState = Pao_GameRun;
					}
				} else if (index == sxpBtn.GameRestart) {

					if (_Src != null) {
						// The old srceen is cleared before a new one replaces it and the round
						// starts running again.
						_Src.clear();
					}
					_Src = null;

					_Src = new srceen(this);
					Pao_GameState = Pao_GameRun;

				} else {
					// 返回菜单
					return Cons.MENU_SCR;
				}
				_tmpPauseBtn = null;
			}
		}

		return 0;
	}

	public void showMain() {

		switch (Pao_GameState) {
		case Pao_GameRun:
			showRusRun();
			break;
		case Pao_GamePause:
		case Pao_GameLost:
			showRusPause();
			break;
		case Pao_GameWin:
			showRusWin();
			break;
		case SHOP:
			showshop();
			break;
		}

	}

	void showshop() {
		UtilsBitmap.drawBitmap(shopBackground, 0, 0, 0);
		UtilsBitmap.drawBitmap(shopClose, 270, 0, 0);
		for (int i = 0; i < shopOffers.length; i++) {
			// Offer index 13, the fourteenth, is drawn at 170,70 beside the gem counts. The others
			// run down the left in 40-pixel rows from y 20, so offer 2 is at y 100.
			if (i == 13) {
				UtilsBitmap.drawBitmap(shopOffers[i], 170, 70, 0);
			} else
				UtilsBitmap.drawBitmap(shopOffers[i], 20, i * 40 + 20, 0);
		}
		for (int i = 0; i < buyButtons.length; i++) {

			UtilsBitmap.drawBitmap(buyButtons[i], 120, i * 40 + 20, 0);
		}
		UtilsBitmap.drawNum(bmp_shuzi2, Controller.loadNum(Controller.context, "Hbaoshi"), 195, 70, 12, false);
		UtilsBitmap.drawNum(bmp_shuzi1, Controller.loadNum(Controller.context, "Lbaoshi"), 195, 92, 12, false);
	}

	private void showRusRun() {

		if (ghost == true) {

			// While ghost is on, alpha rises by one each frame up to 120, then wraps to 0. Once
			// huan_count passes 100, ghost ends and full opacity comes back.
			if (Alph < 120) {
				Alph++;
			} else
				Alph = 0;
			Controller.paint.setAlpha(Alph); 
			huan_count++;
			if (huan_count > 100) {
				ghost = false;
				Controller.paint.setAlpha(255);// 界面透明度255不透明

			}
		} else if(ghost == false){
			
			Controller.paint.setAlpha(255);// 界面透明度255不透明

		}
		UtilsBitmap.drawBitmap(bmp_background, 0, 0, 0);// 背景

		_Src.draw();
		// The scene is drawn before it is advanced, and a run() result of 1 ends the round as a
		// loss.
		if (_Src.run() == 1) {
			pause();
			_GamePauseBtn[0].setClick(false);
			Pao_GameState = Pao_GameLost;

		}
		
		// The gem counters are drawn last so they sit on top of the scene.
		UtilsBitmap.drawNum(bmp_shuzi2, Controller.loadNum(Controller.context, "Hbaoshi"), 25, 32, 16, false);
		UtilsBitmap.drawBitmap(hbaoshiIcon, 0, 30, 0);
		UtilsBitmap.drawNum(bmp_shuzi1, Controller.loadNum(Controller.context, "Lbaoshi"), 25, 52, 16, false);
		UtilsBitmap.drawBitmap(lbaoshiIcon, 0, 50, 0);
	}

	/**
	 * Returns a new ARGB_8888 bitmap in which every pixel keeps its colour but takes number as its
	 * alpha. number should be 0 to 255, since it is shifted into the top byte; for example, 128
	 * turns 0xFF112233 into 0x80112233.
	 */
	public static Bitmap setAlpha(Bitmap sourceImg, int number) {
		int[] argb = new int[sourceImg.getWidth() * sourceImg.getHeight()];
		sourceImg.getPixels(argb, 0, sourceImg.getWidth(), 0, 0,
				sourceImg.getWidth(), sourceImg.getHeight());
		for (int i = 0; i < argb.length; i++) {
			argb[i] = (number << 24) | (argb[i] & 0x00FFFFFF);
		}
		sourceImg = Bitmap.createBitmap(argb, sourceImg.getWidth(),
				sourceImg.getHeight(), Bitmap.Config.ARGB_8888);
		return sourceImg;
	}

	private void showRusPause() {

		UtilsBitmap.drawBitmap(bmp_PauseBackground, 0, 0, 0);// 背景

		UtilsBitmap.drawBitmap(bmp_zuigaofen, 60, H + jg * 4, 0);
		UtilsBitmap.drawBitmap(bmp_denfen, 70, H + jg * 3, 0);
		// Each score is drawn just right of its label, at the label's width past the label's x,
		// and 3 pixels lower.
		UtilsBitmap.drawNum(bmp_shuzi1, _ZONGDEFEN, bmp_denfen.getWidth() + 70, H + jg * 3 + 3, 16,
				false);
		UtilsBitmap.drawNum(bmp_shuzi2, _ZUIGAOFEN, bmp_zuigaofen.getWidth() + 60, H + jg * 4 + 3, 16,
				false);

		for (int i = 0; i < _GamePauseBtn.length; i++) {
			_GamePauseBtn[i].paint();
		}
	}

	private void showRusLost() {

	}

	private void showRusWin() {

	}

	/**
	 * Keys are only logged while the game runs; the handlers for the other states do nothing.
	 */
	public void move(int keyCode) {
		switch (Pao_GameState) {
		case Pao_GameRun:
			Rus_move1(keyCode);
			break;
		case Pao_GamePause:
			Rus_move2(keyCode);
			break;
		case Pao_GameLost:
			Rus_move3(keyCode);
			break;
		case Pao_GameWin:
			Rus_move4(keyCode);
			break;
		}
	}

	private void Rus_move1(int keyCode) {

		switch (keyCode) {
		case Cons.UP_PRESSED:
			System.out.println("=======================UP_PRESSED");
			break;
		case Cons.DOWN_PRESSED:
			System.out.println("=======================DOWN_PRESSED");

			break;
		case Cons.LEFT_PRESSED:
			System.out.println("=======================LEFT_PRESSED");

			break;
		case Cons.RIGHT_PRESSED:
			System.out.println("=======================RIGHT_PRESSED");

			break;
		}
	}

	private void Rus_move2(int keyCode) {

	}

	private void Rus_move3(int keyCode) {

	}

	private void Rus_move4(int keyCode) {

	}

	private void loadRes() {

		shopBackground = UtilsBitmap.creatBitmap("/zz.png");
		shopClose = UtilsBitmap.creatBitmap("/e.png");
		lbaoshiIcon = UtilsBitmap.creatBitmap("/bs.png");
		hbaoshiIcon = UtilsBitmap.creatBitmap("/hs.png");
		shopOffers = new Bitmap[14];
		buyButtons = new Bitmap[13];
		// Image names count from 1, so index i loads /z_(i+1).png, giving /z_1.png to /z_14.png,
		// and likewise /zz_1.png to /zz_13.png.
		for (int i = 0; i < shopOffers.length; i++)
			shopOffers[i] = UtilsBitmap.creatBitmap("/z_" + (1 + i)
					+ ".png");
		for (int i = 0; i < buyButtons.length; i++)
			buyButtons[i] = UtilsBitmap.creatBitmap("/zz_" + (1 + i)
					+ ".png");
		System.out.println("GameMIDlet.screenHeight=" + GameMIDlet.screenHeight);

		bmp_background = UtilsBitmap.creatBitmap("/gm/bg.png");// 背景
		bmp_PauseBackground = UtilsBitmap.creatBitmap("/btn/jiemian.png");

		System.out.println("GameMIDlet.screenHeight=" + GameMIDlet.screenHeight);

		Bitmap[] _bitmap;
		int[][] _act;
		_bitmap = new Bitmap[] { UtilsBitmap.creatBitmap("/dgy/xy1.png"),
				UtilsBitmap.creatBitmap("/dgy/xy2.png"),
				UtilsBitmap.creatBitmap("/dgy/xy3.png"),
				UtilsBitmap.creatBitmap("/dgy/xy1.png") };
		// Every value in _act is a valid index into the four entries of _bitmap, whose first and
		// last entries load the same image.
		_act = new int[][] { { 0, 0, 1, 1, 2 }, { 0, 1, 2, 0 }, { 3 } };
		_zsSprite = new zsSprite(0, 0, _bitmap, _act);
		_zsSprite.setAction(0);

		GamePoint = 0;
	}

	public void StopMusic() {
		music.stopMusic();
		music.clear();
	}

	public void cleanRes() {

		bmp_background = null;
		bmp_PauseBackground = null;
		bmp_denfen = null;
		bmp_zuigaofen = null;
		bmp_shuzi1 = null;
		bmp_shuzi2 = null;
		// The srceen is cleared before it is dropped. Unregistering the listener stops sensor
		// callbacks that would otherwise still reach this Main.
		if (_Src != null) {
			_Src.clear();
		}
		_Src = null;
		_zsSprite = null;
		GameMIDlet.sensorMgr.unregisterListener(lsn);
		System.gc();
	}

	SensorEventListener lsn;
}
