/*
 * Runs one play session of a vertical climbing game: the constructor loads all art and builds the
 * first rows of lines, run() advances one tick through countdown, play and a loss animation,
 * draw() paints the frame, and move() and _onTouchEvent() apply input. World y grows downward, and
 * pos_Y is the world y of the screen top. Every sprite except the player is stored in world
 * coordinates and shifted by pos_Y when it is drawn or tested for collision. initXian generates
 * rows upward as the camera climbs, and lines that fall far below are moved to a pool for reuse.
 * The best height is recorded in draw() and feeds back into row density and row type choice, and
 * run() returns 1 once the loss animation ends.
 */
package com.yd.wg;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.MotionEvent;

import java.util.Vector;

public class srceen {
	/**
	 * Values of sState; run() handles the countdown, play and first loss state.
	 */
	public final int _DAOJISHI = 0;
	public final int _GAMERUN = 1;
	public final int _GAMELOSE_1 = 2;
	public final int _GAMELOSE_2 = 3;
	/**
	 * Used by initXian: each new row sits a random number of pixels in this range above the
	 * previous one.
	 */
	public int gaoduJg[] = {30,300};  //最小间隔//最大间隔
	public int maxRowNum = 3;
	/**
	 * Length in ticks of the loss animation; run() divides each fly-off distance by it so every
	 * sprite reaches its target in exactly this many steps.
	 */
	int xiaoshizhen = 40;
	/**
	 * Countdown length: CountDown is read before it is incremented, so play starts on the 21st
	 * tick, when the value read is 20.
	 */
	int kaishi = 20;

	public float pos_X = 0;
	/**
	 * World y of the screen top; it only moves when the player leaves the band
	 * 400..screenHeight-100, and it becomes more negative as the player climbs. A sprite's screen
	 * y is its posY minus pos_Y.
	 */
	public float pos_Y = 0;
	int CountDown = 0;
	/**
	 * Best climb so far in pixels, |pos_Y| minus the screen height; draw() raises it, and initXian
	 * and getRandomAct read it to scale difficulty.
	 */
	int _NowMaxH = 0;
	/**
	 * Score bonus collected from props with ID below 5, added on top of the height.
	 */
	int _JiaFen = 0;

	/**
	 * _RecHgh_100 and _RecHgh_300 hold pos_Y from when getRandomAct last picked from its first and
	 * second group; the distance since then decides whether that group can be picked again.
	 */
	public float _RecHgh_100 = 0;
	public float _RecHgh_300 = 0;

	public int sState = _DAOJISHI;
	
	/**
	 * Extra points added to the displayed total in draw().
	 */
	public int AddNumeber = 0;

	DGYSprite _dgySprite;
	
	CleanerSprite _cleanerSprite;

	/**
	 * Lines in play, in world coordinates; _dieSprite is a pool of retired lines that initXian
	 * takes from before it constructs new ones.
	 */
	Vector<STSprite> _LineSprite;
	Vector<STSprite> _dieSprite;

	Vector<propSprite> _PropSprite;

	/**
	 * World y of the most recently generated row; run() adds rows until this is at or above pos_Y.
	 */
	int RecScrGaoDu;

	private Bitmap bmp_defen;
	private Bitmap bmp_shuzi;
	private Bitmap bmp_blood_01;
	private Bitmap bmp_blood_02;

	private Bitmap[] bmp_shutiao;
	private Bitmap[] bmp_Prop;

	public Bitmap _xian;
	
	private Bitmap[] _bmpMusicBtn;
	
	private sxpBtn _musicBtn;
	private sxpBtn _PauseBtn;
	private sxpBtn _SHOPbtn;
	private sxpBtn _jifei1;
	private sxpBtn _jifei2;
	private sxpBtn _jifei3;
	private sxpBtn _jifei4;

	Main _main;

	/**
	 * Loads art and builds the initial scene; the order matters because initXian reads
	 * bmp_shutiao, _xian, pos_Y and RecScrGaoDu, and all of them are set before the row loop.
	 */
	public srceen(Main _MAIN) {

		bmp_defen = UtilsBitmap.creatBitmap("/gm/defen.png");

		bmp_shuzi = UtilsBitmap.creatBitmap("/gm/shuzi.png");

		bmp_blood_01 = UtilsBitmap.creatBitmap("/gm/bd_00.png");
		bmp_blood_02 = UtilsBitmap.creatBitmap("/gm/bd_01.png");

		// 22 line images s0..s21 and 11 prop images; the prop array is indexed by prop ID in
		// initXian.
		bmp_shutiao = new Bitmap[22];

		for (int u = 0; u < bmp_shutiao.length; u++) {
			bmp_shutiao[u] = UtilsBitmap.creatBitmap("/st/s" + u + ".png");
		}

		bmp_Prop = new Bitmap[11];

		for (int u = 0; u < bmp_Prop.length; u++) {
			bmp_Prop[u] = UtilsBitmap.creatBitmap("/gm/p_0" + u + ".png");
		}

		// Player frames, 48 in all; action_dgy below refers to them by index 0..47.
		Bitmap[] _bitmap = new Bitmap[]{
				UtilsBitmap.creatBitmap("/dgy/cd_x_01.png"),  
				UtilsBitmap.creatBitmap("/dgy/cd_x_02.png"),  
				UtilsBitmap.creatBitmap("/dgy/cd_z_01.png"),    
				UtilsBitmap.creatBitmap("/dgy/cd_z_02.png"),  
				UtilsBitmap.creatBitmap("/dgy/cd_d_01.png"),   
				UtilsBitmap.creatBitmap("/dgy/cd_d_02.png"), //5    

				UtilsBitmap.creatBitmap("/dgy/chi_x_03.png"),  
				UtilsBitmap.creatBitmap("/dgy/chi_x_04.png"),  
				UtilsBitmap.creatBitmap("/dgy/chi_x_05.png"),   
				UtilsBitmap.creatBitmap("/dgy/chi_z_03.png"),  
				UtilsBitmap.creatBitmap("/dgy/chi_z_04.png"),  
				UtilsBitmap.creatBitmap("/dgy/chi_z_05.png"),  //11  
				UtilsBitmap.creatBitmap("/dgy/chi_d_03.png"),
				UtilsBitmap.creatBitmap("/dgy/chi_d_04.png"),
				UtilsBitmap.creatBitmap("/dgy/chi_d_05.png"),


				UtilsBitmap.creatBitmap("/dgy/shoushang_x.png"),
				UtilsBitmap.creatBitmap("/dgy/shoushang_z.png"),    
				UtilsBitmap.creatBitmap("/dgy/shoushang_d.png"), 


				UtilsBitmap.creatBitmap("/dgy/xy1.png"),
				UtilsBitmap.creatBitmap("/dgy/xy2.png"),    
				UtilsBitmap.creatBitmap("/dgy/xy3.png"),
				UtilsBitmap.creatBitmap("/dgy/xy2.png"),
				UtilsBitmap.creatBitmap("/dgy/tiao_z_01.png"),   
				UtilsBitmap.creatBitmap("/dgy/tiao_z_02.png"),
				UtilsBitmap.creatBitmap("/dgy/tiao_z_03.png"),   
				UtilsBitmap.creatBitmap("/dgy/tiao_z_04.png"),     
				UtilsBitmap.creatBitmap("/dgy/tiao_d_01.png"),    
				UtilsBitmap.creatBitmap("/dgy/tiao_d_02.png"),  
				UtilsBitmap.creatBitmap("/dgy/tiao_d_03.png"), 
				UtilsBitmap.creatBitmap("/dgy/tiao_d_04.png"), 

				UtilsBitmap.creatBitmap("/dgy/diao_x.png"),  
				UtilsBitmap.creatBitmap("/dgy/diao_z.png"),
				UtilsBitmap.creatBitmap("/dgy/diao_d.png"),

				UtilsBitmap.creatBitmap("/dgy/dzd.png"), 
				UtilsBitmap.creatBitmap("/dgy/dzz.png"),  
				UtilsBitmap.creatBitmap("/dgy/dzx.png"),   

				UtilsBitmap.creatBitmap("/dgy/hd.png"),  
				UtilsBitmap.creatBitmap("/dgy/hz.png"),  
				UtilsBitmap.creatBitmap("/dgy/hx.png"),

				UtilsBitmap.creatBitmap("/dgy/xy1.png"),
				UtilsBitmap.creatBitmap("/dgy/xy2.png"),   
				UtilsBitmap.creatBitmap("/dgy/xy3.png"),

				UtilsBitmap.creatBitmap("/dgy/zy1.png"),
				UtilsBitmap.creatBitmap("/dgy/zy2.png"),    
				UtilsBitmap.creatBitmap("/dgy/zy3.png"),

				UtilsBitmap.creatBitmap("/dgy/dy1.png"),
				UtilsBitmap.creatBitmap("/dgy/dy2.png"),   
				UtilsBitmap.creatBitmap("/dgy/dy3.png"),
		};

		// One frame sequence per player action, given as indices into _bitmap; an index written
		// twice shows that frame for two ticks. Actions 0-9, 10-19 and 20-29 largely repeat one
		// pattern over different frames, e.g. action 3 uses frames 6-8, action 13 uses 9-11 and
		// action 23 uses 12-14.
		int[][] action_dgy = new int[30][];

		action_dgy[0] = new int[]{18, 18, 19, 19, 20, 20, 21, 21};

		action_dgy[1] = new int[]{18, 19, 20, 21};

		action_dgy[2] = new int[]{30};

		action_dgy[3] = new int[]{6, 6, 7, 7, 8, 8};

		action_dgy[4] = new int[]{0, 1, 0, 1};

		action_dgy[5] = new int[]{15};

		action_dgy[6] = new int[]{21};

		action_dgy[7] = new int[]{35};

		action_dgy[8] = new int[]{38};

		action_dgy[9] = new int[]{39, 39, 40, 40, 41, 41, 39, 39};

		action_dgy[10] = new int[]{22, 22, 23, 23, 24, 24, 25, 25};

		action_dgy[11] = new int[]{23, 24, 25, 23};

		action_dgy[12] = new int[]{31};

		action_dgy[13] = new int[]{9, 9, 10, 10, 11, 11};

		action_dgy[14] = new int[]{2, 3, 2, 3};

		action_dgy[15] = new int[]{16};

		action_dgy[16] = new int[]{25};

		action_dgy[17] = new int[]{34};

		action_dgy[18] = new int[]{37};

		action_dgy[19] = new int[]{42, 42, 43, 43, 44, 44, 42, 42};

		action_dgy[20] = new int[]{26, 26, 27, 27, 28, 28, 29, 29};

		action_dgy[21] = new int[]{26, 27, 28, 26};

		action_dgy[22] = new int[]{32};

		action_dgy[23] = new int[]{12, 12, 13, 13, 14, 14};

		action_dgy[24] = new int[]{4, 5, 4, 5};

		action_dgy[25] = new int[]{17};

		action_dgy[26] = new int[]{29};

		action_dgy[27] = new int[]{33};

		action_dgy[28] = new int[]{36};

		action_dgy[29] = new int[]{45, 45, 46, 46, 47, 47, 45, 45};


		Bitmap[] _PRe = new Bitmap[] {
				UtilsBitmap.creatBitmap("/dgy/pre_0.png"), 
				UtilsBitmap.creatBitmap("/dgy/pre_1.png"),
				UtilsBitmap.creatBitmap("/dgy/pre_2.png")
		};

		_dgySprite = new DGYSprite(50, 1, _bitmap, action_dgy,_PRe);

		_dgySprite.posX = GameMIDlet.screenWidth / 2;
		// This is screen y, not world y: the player is the only sprite drawn without the pos_Y
		// offset.
		_dgySprite.posY = 452;

		_dgySprite.setAction(1);

		int[][] action_cleaner = new int[][]{new int[1]};

		_cleanerSprite = new CleanerSprite(100, 1, new Bitmap[] { UtilsBitmap.creatBitmap("/gm/cleaner.png") }, action_cleaner);

		_cleanerSprite.posX = GameMIDlet.screenWidth/ 2;
		// Starts far below the view in world y; run() ends play once the cleaner's screen y is no
		// more than 15 px past the screen bottom.
		_cleanerSprite.posY = 1500;

		// Initial capacity 10, growing by 10.
		_LineSprite = new Vector<STSprite>(10, 10);
		_dieSprite = new Vector<STSprite>(10, 10);

		_PropSprite = new Vector<propSprite>(10, 10);
      
		// Passed as initXian's flag; zero means no props spawn with these first rows.
		int tmp_Y = 0;
		RecScrGaoDu = 0;
		_xian = UtilsBitmap.creatBitmap("/xian.png");

		pos_X = 0;
		// The camera starts one screen above world 0, so world y 0 is at the screen bottom.
		pos_Y = -GameMIDlet.screenHeight;

		// Rows are stacked upward from y 0 until the highest is at or above -569; each step rises
		// 30..300 px, so at least two rows are built.
		while (RecScrGaoDu > -569) {// 初始化线段
			RecScrGaoDu = initXian(tmp_Y);
		}
		
		_bmpMusicBtn = new Bitmap[2];
		_bmpMusicBtn[0] = UtilsBitmap.creatBitmap("/gm/song_01.png");
		_bmpMusicBtn[1] = UtilsBitmap.creatBitmap("/gm/song_02.png");
		
		_musicBtn = new sxpBtn(sxpBtn.GameMusic, 140, 0, 40, 40,new Bitmap[] { _bmpMusicBtn[0] }, true);
		
		// The button face follows the stored music setting.
		if (music.IsPlayer) {
			_musicBtn.setBackGround(new Bitmap[] { _bmpMusicBtn[0] });
		}else{
			_musicBtn.setBackGround(new Bitmap[] { _bmpMusicBtn[1] });
		}

		// Every button except music uses the GamePause id, so _onTouchEvent tells them apart only
		// by position; the shop and the four boost buttons line the right edge, 80 px apart.
		_PauseBtn = new sxpBtn(sxpBtn.GamePause, 140,GameMIDlet.screenHeight - 60, 40, 45,new Bitmap[] { UtilsBitmap.creatBitmap("/gm/zanting.png") }, true);
		_SHOPbtn = new sxpBtn(sxpBtn.GamePause, GameMIDlet.screenWidth - 50,GameMIDlet.screenHeight - 50, 40, 45,new Bitmap[] { UtilsBitmap.creatBitmap("/shop.png") }, true);
		_jifei1 = new sxpBtn(sxpBtn.GamePause, GameMIDlet.screenWidth - 50,GameMIDlet.screenHeight - 390, 40, 45,new Bitmap[] { UtilsBitmap.creatBitmap("/j1.png") }, true);
		_jifei2 = new sxpBtn(sxpBtn.GamePause, GameMIDlet.screenWidth - 50,GameMIDlet.screenHeight - 310, 40, 45,new Bitmap[] { UtilsBitmap.creatBitmap("/j2.png") }, true);
		_jifei3 = new sxpBtn(sxpBtn.GamePause, GameMIDlet.screenWidth - 50,GameMIDlet.screenHeight - 230, 40, 45,new Bitmap[] { UtilsBitmap.creatBitmap("/j3.png") }, true);
		_jifei4 = new sxpBtn(sxpBtn.GamePause, GameMIDlet.screenWidth - 50,GameMIDlet.screenHeight - 150, 40, 45,new Bitmap[] { UtilsBitmap.creatBitmap("/j4.png") }, true);
		
		_main = _MAIN;

		CountDown = 0;
		_NowMaxH = 0;
		_JiaFen = 0;
	}

	/**
	 * Drops lines, pool, props and most art; draw() and run() dereference fields nulled here, so
	 * neither may be called afterwards.
	 */
	public void clear() {

		_LineSprite.removeAllElements();
		_dieSprite.removeAllElements();
		_PropSprite.removeAllElements();

		_xian = null;
		_cleanerSprite = null;

		bmp_shutiao = null;
		bmp_defen = null;
		bmp_shuzi = null;
		bmp_blood_01 = null;
		bmp_blood_02 = null;
		bmp_Prop = null;
		
		_musicBtn = null;
		_PauseBtn = null;
		_bmpMusicBtn = null;
	}

	/**
	 * Also the only place where _NowMaxH is updated, so row generation uses the height recorded at
	 * the last draw.
	 */
	public void draw() {
		int _tmp;
		// Draws back to front: lines, then props, the cleaner, the player, then the HUD on top.
		_tmp = _LineSprite.size() - 1;
		while (_tmp >= 0) {
			STSprite _tmpLiens = _LineSprite.elementAt(_tmp);
			_tmpLiens.draw(pos_Y);
			_tmp--;
		}

		_tmp = _PropSprite.size() - 1;
		while (_tmp >= 0) {
			propSprite _tmpProp = _PropSprite.elementAt(_tmp);
			_tmpProp.draw(pos_Y);
			_tmp--;
		}

		_cleanerSprite.draw(pos_Y);
		_dgySprite.draw();
		UtilsBitmap.drawBitmap(bmp_defen,GameMIDlet.screenWidth / 2 + 20, 5, 0);
		// Height climbed: with pos_Y -1500 and screenHeight 800 this is 700; the value shown never
		// drops below the best so far, _NowMaxH.
		int tmp = Math.abs((int) pos_Y) - GameMIDlet.screenHeight;
		if (_NowMaxH > tmp) {
			tmp = _NowMaxH;
		} else {
			_NowMaxH = tmp;
		}
		// Bonuses are added after the max so they never inflate _NowMaxH; a negative total is
		// drawn as 0.
		tmp += _JiaFen + AddNumeber;
		// The digit strip holds ten glyphs side by side, so each glyph is a tenth of its width.
		UtilsBitmap.drawNum(bmp_shuzi, (tmp > 0 ? tmp : 0),
				GameMIDlet.screenWidth / 2 + bmp_defen.getWidth() + 20, 8,
				bmp_shuzi.getWidth() / 10, false);

		UtilsBitmap.drawBitmap(bmp_blood_01, 5,10, 0);
		// Negative blood counts as 0, and the bar is 97 px wide at 100 blood; blood 40 shows 38
		// px.
		UtilsBitmap.drawClipBitmapOnPosition(bmp_blood_02, 0, 0,
				(_dgySprite.blood < 0 ? 0 : _dgySprite.blood) * 97 / 100,
				bmp_blood_02.getHeight(), 5, 10, 1f, 0);
		
		_musicBtn.paint();
		_PauseBtn.paint();
		
		_SHOPbtn.paint();
		_jifei1.paint();
		_jifei2.paint();
		_jifei3.paint();
		_jifei4.paint();
	}

	/**
	 * Advances one tick of the session state machine; it returns 1 only when the loss animation
	 * has finished and 0 on every other tick.
	 */
	public int run() {
		    int count = 0;
			
			if (sState == _DAOJISHI) {
				if (CountDown++ >= kaishi) {
					CountDown = 0;
					sState = _GAMERUN;
				}
			} else if (sState == _GAMERUN) {
				//处理角色到最低点
				float _dgyPos = _dgySprite.posY;
				// The camera moves instead of the player when the player leaves the band
				// 400..screenHeight-100: posY 350 scrolls pos_Y up by 50 and puts the player back
				// at 400.
				if (_dgyPos<400) {
					float _tmpH = 400 - _dgyPos;
					pos_Y -= _tmpH;
					_dgySprite.posY += _tmpH;
				}
				if (_dgyPos>GameMIDlet.screenHeight - 100) {
					float _tmpH = _dgyPos - (GameMIDlet.screenHeight - 100);
					pos_Y += _tmpH;
					_dgySprite.posY -= _tmpH;
				}
				
				// Generates rows, with possible props, until the highest row is at or above the
				// screen top, so new lines always come in from above.
				float cha = pos_Y - RecScrGaoDu;
				while (cha < 0) {

					RecScrGaoDu = initXian(1);

					cha = pos_Y - RecScrGaoDu;
				}
				int i;
				i = _LineSprite.size() - 1;
				while (i >= 0) {
					STSprite _tmpSprite = _LineSprite.elementAt(i);
					float _tmpY = _tmpSprite.posY - pos_Y; // 相对于屏幕tmpY
					// Lines more than 2000 px below the screen top go to the pool instead of being
					// dropped, so initXian can reuse them.
					if (_tmpY > 2000) {
						_dieSprite.add(_tmpSprite);// 加入废弃Vector中，
						_LineSprite.removeElementAt(i);
					}
					i--;
				}
				i = _PropSprite.size() - 1;
				while (i >= 0) {
					propSprite _tmpS = _PropSprite.elementAt(i);
					float _tmpS_Y = _tmpS.posY - pos_Y;
					if ( _tmpS_Y > 2000) {
						_tmpS.clear();
						_PropSprite.removeElementAt(i);
					}
					// A prop with ID 10 is discarded sooner, once it is 600 px below the top.
					if (_tmpS.ID == 10 && _tmpS_Y>600) {
						_tmpS.clear();
						_PropSprite.removeElementAt(i);
					}
					i--;
				}

				// A non-zero result skips all collision work and moves the cleaner to
				// Integer.MIN_VALUE, which forces the loss branch below.
				count = _dgySprite.Run();
				if (count == 0) {

					_cleanerSprite.run(0.0f);

					// The player rect is in screen space; each world rect below is shifted by
					// -pos_Y before the comparison.
					RectF rectF = _dgySprite.getCrashRectF();

					// Because of the break, at most one prop is handled per tick. IDs 0..9 only
					// take effect while the player's Act is 1, 2, 6, 8 or 9, but every colliding
					// prop except ID 10 is removed either way.
					i = _PropSprite.size() - 1;
					while (i >= 0) {
						propSprite _tmpS = _PropSprite.elementAt(i);

						RectF rf = _tmpS.getCrashRectF();
						
						RectF _tmpRF = new RectF(rf.left, rf.top
								- pos_Y, rf.right, rf.bottom - pos_Y);

						if (UtilsBitmap.isCollidedRect(rectF, _tmpRF)) {

							
							if (_tmpS.ID < 5 && ( _dgySprite.Act == 6 || _dgySprite.Act == 1 || _dgySprite.Act == 8 || _dgySprite.Act == 9|| _dgySprite.Act == 2)){

								_dgySprite.setAction(3);
								
								// Healing is capped at 100; blood 90 plus a gain of 20 gives 100.
								_dgySprite.blood = _dgySprite.blood + _tmpS._addBloodArray[_tmpS.ID] >= 100 ? 100 : _dgySprite.blood + _tmpS._addBloodArray[_tmpS.ID];
								
								_JiaFen += _tmpS._addFen[_tmpS.ID];
								
							}else if(_tmpS.ID == 5 && ( _dgySprite.Act == 6 || _dgySprite.Act == 1 || _dgySprite.Act == 8 || _dgySprite.Act == 9|| _dgySprite.Act == 2)){
								
								_dgySprite.dong = true;
								_dgySprite.setAction(3);
								
							}else if(_tmpS.ID == 6 && ( _dgySprite.Act == 6 || _dgySprite.Act == 1 || _dgySprite.Act == 8 || _dgySprite.Act == 9|| _dgySprite.Act == 2)){
								_dgySprite.da = true;
								_dgySprite.setAction(3);
							}else if(_tmpS.ID == 7 && ( _dgySprite.Act == 6 || _dgySprite.Act == 1 || _dgySprite.Act == 8 || _dgySprite.Act == 9|| _dgySprite.Act == 2)){
								_dgySprite.huo = true;
								_dgySprite.setAction(3);
							}else if(_tmpS.ID == 8 && ( _dgySprite.Act == 6 || _dgySprite.Act == 1 || _dgySprite.Act == 8 || _dgySprite.Act == 9|| _dgySprite.Act == 2)){
								_dgySprite.setAction(3);
								_main.ghost = true;
								_main.huan_count = 0;
							}else if(_tmpS.ID == 9 && ( _dgySprite.Act == 6 || _dgySprite.Act == 1 || _dgySprite.Act == 8 || _dgySprite.Act == 9|| _dgySprite.Act == 2)){
								_dgySprite.setAction(3);
								_dgySprite.isPre = true;
							}
							
							// ID 10 stays in play and kills the player unless isPre is set.
							if (_tmpS.ID ==10) {
								if (!_dgySprite.isPre) {
									_dgySprite.setAction(11);
									_dgySprite.isdie = true;
									_main.ghost = false;
								}
							}else{
								_tmpS.clear();
								_PropSprite.removeElementAt(i);
							}
							
							break;
						}

						i--;
					}

					// While Act is 1, each overlapping line costs 5 blood per tick unless isPre is
					// set, with a floor of 0; reaching 0 ends play through the cleaner check.
					if (_dgySprite.Act == 1) {
						for (i = 0; i < _LineSprite.size(); i++) {

							STSprite stSprite = _LineSprite
									.elementAt(i);
							RectF rf = stSprite.getCrashRectF();
							if (rf != null) {
								RectF _tmpRF = new RectF(rf.left, rf.top
										- pos_Y, rf.right, rf.bottom
										- pos_Y);
								
								if (UtilsBitmap.isCollidedRect(rectF, _tmpRF)) {

									if (!_dgySprite.isPre) {
										_dgySprite.blood = (_dgySprite.blood - 5) <= 0? 0: (_dgySprite.blood - 5);
									}

									if (_dgySprite.blood <= 0) {
										_cleanerSprite.posY = Integer.MIN_VALUE;
									}
								}
							}
						}
					}

					// While Act is 2, only the first overlapping line in list order counts. Its
					// type picks the player's next action and sound, and with isPre set the
					// harmful types bounce like a plain line.
					if (_dgySprite.Act == 2) {
						for (i = 0; i < _LineSprite.size(); i++) {

							STSprite stSprite = _LineSprite
									.elementAt(i);

							RectF rf = stSprite.getCrashRectF();

							if (rf != null) {
								RectF _tmpRF = new RectF(rf.left, rf.top
										- pos_Y, rf.right, rf.bottom
										- pos_Y);
								if (UtilsBitmap.isCollidedRect(rectF, _tmpRF)) {
									// 与各个状态的碰撞检测
									if (stSprite.Act == STSprite.ACT_PUTONG || stSprite.Act == STSprite.ACT_YIDONG) {
										_dgySprite.setAction(0);
										music.soundClass.StopSound();
										music.soundClass.PlaySound(SoundClass.m_01_jump, 0);
										
									} else if (stSprite.Act == STSprite.ACT_PT_DAICI || stSprite.Act == STSprite.ACT_YD_DAICI) {
										if (_dgySprite.isPre) {
											_dgySprite.setAction(0);
											music.soundClass.StopSound();
											music.soundClass.PlaySound(SoundClass.m_01_jump, 0);
										}else{
											_dgySprite.setAction(5);
											music.soundClass.StopSound();
											music.soundClass.PlaySound(SoundClass.m_04_shoushang, 0);
											_dgySprite.blood -= 5;
										}

									} else if (stSprite.Act == STSprite.ACT_PT_TANHUANG || stSprite.Act == STSprite.ACT_YD_TANHUANG || stSprite.Act  == STSprite.ACT_PT_FENGSHAN) {
										_dgySprite.setAction(6);
										if (stSprite.Act == STSprite.ACT_PT_TANHUANG
												|| stSprite.Act == STSprite.ACT_YD_TANHUANG) {
											music.soundClass.StopSound();
											music.soundClass.PlaySound(SoundClass.m_02_tanhuang, 0);
										}else{
											music.soundClass.StopSound();
											music.soundClass.PlaySound(SoundClass.m_03_fenshang, 0);
										}

									} else if (stSprite.Act == STSprite.ACT_BING) {
										if (_dgySprite.isPre) {
											_dgySprite.setAction(0);
											music.soundClass.StopSound();
											music.soundClass.PlaySound(SoundClass.m_01_jump, 0);
										}else{
											music.soundClass.StopSound();
											music.soundClass.PlaySound(SoundClass.m_04_shoushang, 0);
											_dgySprite.setAction(5);
											_dgySprite.blood -= 5;
										}

									} else if (stSprite.Act  == STSprite.ACT_DIAN) {
										if (_dgySprite.isPre) {
											_dgySprite.setAction(0);
											music.soundClass.StopSound();
											music.soundClass.PlaySound(SoundClass.m_01_jump, 0);
										}else{
											music.soundClass.StopSound();
											music.soundClass.PlaySound(SoundClass.m_05_chudian, 0);
										
											_dgySprite.setAction(4);
											_dgySprite.blood -= 5;
										}

									} else if (stSprite.Act == STSprite.ACT_FANQIEJIANG) {
										music.soundClass.StopSound();
										music.soundClass.PlaySound(SoundClass.m_07_jisusheng, 0);
										_dgySprite.setAction(10);
									}
								 
									// This runs after the type switch, so in one tick a line can
									// both set the player's action and be broken.
									if (_dgySprite.getNowState() == 2) {
										music.soundClass.StopSound();
										music.soundClass.PlaySound(SoundClass.m_06_zheduan, 0);
										stSprite.setAction(STSprite.ACT_DUAN);
									}
									break;
								}
							}
						}
					} else if (_dgySprite.Act == 9) {
						for (i = 0; i < _LineSprite.size(); i++) {

							STSprite stSprite = _LineSprite
									.elementAt(i);

							RectF rf = stSprite.getCrashRectF();

							if (rf != null) {
								RectF _tmpRF = new RectF(rf.left, rf.top
										- pos_Y, rf.right, rf.bottom
										- pos_Y);

								if (UtilsBitmap.isCollidedRect(rectF, _tmpRF)) {
									stSprite.setAction(STSprite.ACT_DUAN);
									break;
								}
							}

						}
					}
					// Act 2 damage has no floor, so blood that has gone below zero ends play here.
					if (_dgySprite.blood < 0) {
						_cleanerSprite.posY = Integer.MIN_VALUE;
					}
				}else{
					_cleanerSprite.posY = Integer.MIN_VALUE;
				}
				// Loss happens when the cleaner's screen y is within 15 px past the bottom,
				// including the Integer.MIN_VALUE case set above, or when isdie is set.
				if (_cleanerSprite.posY - pos_Y <= GameMIDlet.screenHeight + 15 || _dgySprite.isdie) {
					
					if (_main.ghost) {
						_main.ghost = false;
					}
					
					// Lines already below the screen go to the pool, so only visible lines are
					// animated.
					for (i = _LineSprite.size() - 1; i >= 0; i--) {
						STSprite _tmpSprite = _LineSprite.elementAt(i);
						float _tmpY = _tmpSprite.posY - pos_Y; // 相对于屏幕tmpY
						if (_tmpY > GameMIDlet.screenHeight) {
							_dieSprite.add(_tmpSprite);// 加入废弃Vector中，
							_LineSprite.removeElementAt(i);
						}
					}
					
					// The player's target is in screen space and each step is distance over
					// xiaoshizhen: from (100, 600) on a 480x800 screen the target is (210, 800)
					// and the step is (2.75, 5) per tick.
					float golX = GameMIDlet.screenWidth / 2 -30;
					float golY = GameMIDlet.screenHeight;
					
					float px = _dgySprite.posX;
					float py = _dgySprite.posY;
					
					float speedX =  (golX - px) / xiaoshizhen; 
					float speedY =  (golY - py) / xiaoshizhen;
					
					_dgySprite._DIE_SPEED[0] = speedX;
					_dgySprite._DIE_SPEED[1] = speedY;
					
					_dgySprite.setAction(11);
					
					// Lines store world y, so their target adds pos_Y to land on the same screen
					// point.
					golX = GameMIDlet.screenWidth / 2 -30;
					golY = GameMIDlet.screenHeight + pos_Y;
					for (i = _LineSprite.size() - 1; i >= 0; i--) {
						STSprite _tmpSprite = _LineSprite.elementAt(i);
						
						px = _tmpSprite.posX;
						py = _tmpSprite.posY;
						
						speedX = (golX - px) / xiaoshizhen; 
						speedY = (golY - py) / xiaoshizhen;
						
						_tmpSprite._DIE_SPEED = new float[2];
						_tmpSprite._DIE_SPEED[0] = speedX;
						_tmpSprite._DIE_SPEED[1] = speedY;
						
						double cx = px - golX;
						double cy = py - golY;
						// Tilt in degrees from the atan of the slope toward the target; a line
						// straight above or below gets ±90, and one already at the target gets
						// NaN, because 0/0 is NaN for doubles.
						double ro = Math.atan(cy / cx) * 180 / Math.PI;
						
						_tmpSprite._roate = ro;
						
						_tmpSprite._State = 1;
					}
					
					// Parks the cleaner just below the visible bottom, in world coordinates.
					_cleanerSprite.posY = GameMIDlet.screenHeight+pos_Y+15;
					_cleanerSprite._State = 1;
					
					sState = _GAMELOSE_1;
					CountDown = 0;
				}
			} else if (sState == _GAMELOSE_1) {
				// CountDown is read before it is incremented, so sprites take exactly xiaoshizhen
				// steps (values 0..39) and the next tick returns 1.
				_cleanerSprite.run(0.0f);
				
				if (CountDown++ >= xiaoshizhen) {
					return 1;
				}else{
					_dgySprite.posX += _dgySprite._DIE_SPEED[0];
					_dgySprite.posY += _dgySprite._DIE_SPEED[1];
					
					for (int i = _LineSprite.size() - 1; i >= 0; i--) {
						STSprite _tmpSprite = _LineSprite.elementAt(i);
						_tmpSprite.posX += _tmpSprite._DIE_SPEED[0];
						_tmpSprite.posY += _tmpSprite._DIE_SPEED[1];
					}
				}
			}
			return 0;
	}

	/**
	 * Picks a line action code for a new row from three weighted groups. The first and second
	 * groups weigh 200 each, but only once pos_Y is far enough from where that group was last
	 * chosen, and the third always weighs 50. With neither far enough, MAX is 50 and the draw,
	 * which starts at 1, always lands in the third group.
	 */
	public int getRandomAct(float Now_Hgh, int num, int NowS) {
		int zhangai = 0;// 0~nn
		int putong = 50;// nn+1~mm
		int youyi = 0;// mm~MAX
		int _INDEX;
		// The first group's spacing shrinks as NowS grows within each 5000 band: NowS 30 needs 700
		// px, NowS 70 or more needs the 300 floor, and % 5000 restarts the ramp.
		_INDEX = 1000 - (NowS % 5000) * 10;
		if (_INDEX <= 300) {
			_INDEX = 300;
		}
		if (Math.abs(Now_Hgh - _RecHgh_100) > _INDEX) {
			zhangai = 200;
		}
		// The second group's spacing grows instead, 300 plus 10 per unit, capped at 800 from NowS
		// 50 on.
		_INDEX = 300 + (NowS % 5000) * 10;
		if (_INDEX >= 800) {
			_INDEX = 800;
		}
		if (Math.abs(Now_Hgh - _RecHgh_300) > _INDEX) {
			youyi = 200;
		}
		int MAX = zhangai + putong + youyi;

		int _tmpIndex = UtilsBitmap.GetRandom(1, MAX);
		int i = 0;
		int[] actA;
		if (_tmpIndex < zhangai) {
			_RecHgh_100 = Now_Hgh;
			// num is the line count of the row; single-line rows can also draw 8, 9 or 7.
			if (num == 1) {
				actA = new int[] { 4, 5, 1, 8 };
			} else {
				actA = new int[] { 4, 5, 1};
			}
			i = UtilsBitmap.GetRandom(0, actA.length - 1);
			i = actA[i];
		} else if (_tmpIndex < zhangai + youyi) {
			_RecHgh_300 = Now_Hgh;
			if (num == 1) {
				actA = new int[] { 6, 3, 3, 2, 6, 3, 3, 2, 6, 3, 3, 2, 9};
			} else {
				actA = new int[] { 6, 3, 3, 2};
			}
			i = UtilsBitmap.GetRandom(0, actA.length - 1);
			i = actA[i];
		} else {
			if (num == 1) {
				actA = new int[] { 0, 0, 0, 0, 7};
			} else {
				actA = new int[] { 0};
			}
			i = UtilsBitmap.GetRandom(0, actA.length - 1);
			i = actA[i];
		}
		return i;
	}

	/**
	 * Builds one row above RecScrGaoDu and returns its world y, which the caller stores back into
	 * RecScrGaoDu; a non-zero _tmp lets a prop spawn with the row.
	 */
	private int initXian(int _tmp) {
		int _tmpY;
		_tmpY = UtilsBitmap.GetRandom(gaoduJg[0], gaoduJg[1]);
		_tmpY = RecScrGaoDu - _tmpY;

		int _tmp_NUM;
		int _tmp_Rand = UtilsBitmap.GetRandom(0, 100);

		// Chance of a two-line row out of 0..100 is 50 at height 0; it falls with _NowMaxH (44 at
		// 30000) to a floor of 10. Other rows get no lines and only add spacing.
		int _tmp_3 = 25 - (_NowMaxH / 12000) * 2;
		if (_tmp_3 < 4) {
			_tmp_3 = 4;
		}
		int _tmp_2 = 25 - (_NowMaxH / 15000) * 1;
		if (_tmp_2 < 6) {
			_tmp_2 = 6;
		}

		int _tmp_0;
		_tmp_0 = 0;
		// The first two branches both give 2, and with _tmp_0 at 0 the one-line branch is never
		// taken, so outside debug mode a row has 0 or 2 lines.
		if (_tmp_Rand < _tmp_3) {
			_tmp_NUM = 2;
		} else if (_tmp_Rand < _tmp_3 + _tmp_2) {
			_tmp_NUM = 2;
		} else if (_tmp_Rand < _tmp_3 + _tmp_2 + _tmp_0) {
			_tmp_NUM = 1;
		} else {
			_tmp_NUM = 0;
		}
		// DEFINE == _DEBUG forces exactly one line per row, centred on the screen.
		if (GameMIDlet.DEFINE == GameMIDlet._DEBUG) {
			_tmp_NUM = 1;
		}
		
		// With 0 lines the loop body never runs, and neither does its division by _tmp_NUM.
		for (int kl = 0; kl < _tmp_NUM; kl++) {
			int _index = getRandomAct(pos_Y, _tmp_NUM, _NowMaxH);

			STSprite _tmpSprite;

			// A pooled line is reused first; setAction below resets its type either way.
			if (_dieSprite.size() > 0) {
				_tmpSprite = _dieSprite.elementAt(0);
				_dieSprite.removeElementAt(0);
			} else {
				_tmpSprite = new STSprite(1, 78,bmp_shutiao, new int[][] { new int[1] }, _index,
						_xian);
			}
			
			// Only the three moving types keep the _xian image and an anchor 10 px above their
			// start.
			if (_index != STSprite.ACT_YD_DAICI && _index != STSprite.ACT_YD_TANHUANG && _index != STSprite.ACT_YIDONG) {
				_tmpSprite.__HaveXian = false;
			}else{
				_tmpSprite.__HaveXian = true;
			}
			
			_tmpSprite.setAction(_index);

			// The screen is split into _tmp_NUM columns and each line stays in its own column,
			// shifted right by 40: with width 480, two lines and sprite width w, column 0 spans
			// 40..280-w and column 1 spans 280..520-w.
			int _tmpW = GameMIDlet.screenWidth / _tmp_NUM;
			int _tmpX = UtilsBitmap.GetRandom(_tmpW * kl + 40, (kl + 1)
					* _tmpW + 40 - _tmpSprite.w);

			if (GameMIDlet.DEFINE == GameMIDlet._DEBUG) {
				_tmpSprite.posX = GameMIDlet.screenWidth/2;
			}else{
				_tmpSprite.posX = _tmpX;
			}

			_tmpSprite.posY = _tmpY;
			if (_index == STSprite.ACT_YD_DAICI || _index == STSprite.ACT_YD_TANHUANG || _index == STSprite.ACT_YIDONG) {
				_tmpSprite._tmp_xian = new float[2];
				_tmpSprite._tmp_xian[0] = _tmpSprite.posX;
				_tmpSprite._tmp_xian[1] = _tmpSprite.posY - 10;
			}
			_LineSprite.add(_tmpSprite);
		}

		// A prop spawns when a draw from 0..100 is below 10. Its ID 0..10 also indexes bmp_Prop,
		// it stays a sprite width plus 5 px inside each edge, and it sits 50 px above the row.
		if (_tmp != 0 && UtilsBitmap.GetRandom(0, 100) < 10) {
			int  _PropID = UtilsBitmap.GetRandom(0, 10);
			propSprite _tmpS = new propSprite(_PropID,0, new Bitmap[] { bmp_Prop[_PropID] }, new int[][] { new int[1] });
			_tmpS.posX = UtilsBitmap.GetRandom(0 + bmp_Prop[_PropID].getWidth() + 5, GameMIDlet.screenWidth - bmp_Prop[_PropID].getWidth() - 5);
			_tmpS.posY = _tmpY - 50;
			_PropSprite.add(_tmpS);
		}
		return _tmpY;
	}

	/**
	 * Counts ticks spent in action 7 for move(); it is separate from the local count in run().
	 */
	int count;
	int screenX;
	
	/**
	 * During play each call moves the player 5 px in the sign of x, with the limits set by half
	 * the current sprite width from getNowState (57, 85 or 107, else 0).
	 */
	public void move(float x){
		if (sState == _GAMERUN) {
			// Action 7 ignores input and returns to action 1 on the 16th call.
			if (_dgySprite.Act == 7) {
				count++;
				if (count > 15) {
					count = 0;
					_dgySprite.setAction(1);
				}
			} else {
				int index = _dgySprite.getNowState();
				int w = 0;
				if (index == 0) {
					w = 57;
				} else if (index == 1) {
					w = 85;
				} else if (index == 2) {
					w = 107;
				}
				// Width 85 on a 480 screen stops a move right at 438 and a move left at 42,
				// because w / 2 is integer division.
				if (x > 0) {
					for (int i = 0; i < 5; i++) {
						_dgySprite.posX += 1;
						if (_dgySprite.posX < -w) {
							_dgySprite.posX = -w;
						} else if (_dgySprite.posX > GameMIDlet.screenWidth - w / 2) {
							_dgySprite.posX = GameMIDlet.screenWidth - w / 2;
						}
					}
				} else {
					for (int i = 0; i < 5; i++) {
						_dgySprite.posX -= 1;
						if (_dgySprite.posX < w / 2) {
							_dgySprite.posX = w / 2;
						} else if (_dgySprite.posX > GameMIDlet.screenWidth + w) {
							_dgySprite.posX = GameMIDlet.screenWidth + w;
						}
					}
				}
			}
		}
	}
	
	
	/**
	 * Touch coordinates are divided by the scale factors to get game coordinates. Only ACTION_DOWN
	 * during GAMERUN is handled. Returns Main.Pao_GamePause for pause, Main.SHOP
	 * for shop and 0 otherwise.
	 */
	public int _onTouchEvent(MotionEvent event) {
		int tmpState = 0;

		float x = event.getX() / Controller.Ms_Sc_W;
		float y = event.getY() / Controller.Ms_Sc_H;

		int action = event.getAction();
		
		if (action == MotionEvent.ACTION_DOWN) {
			if (sState == _GAMERUN) {
				// Buttons are tested in this order and only the first hit acts.
				if (_musicBtn.isContains(x, y,30)) {
					if (music.IsPlayer) {
						music.IsPlayer = false;
						// The choice is stored under the "song" key through Pref.
						Pref.saveBoolean(GameMIDlet._con, "song", false);
						_musicBtn.setBackGround(new Bitmap[]{_bmpMusicBtn[1]});
						music.stopMusic();
					} else {
						music.IsPlayer = true;
						Pref.saveBoolean(GameMIDlet._con, "song", true);
						_musicBtn.setBackGround(new Bitmap[]{_bmpMusicBtn[0]});
						music.playMusic();
					}
				}else if(_jifei1.isContains(x, y,30)){
					// Boost buttons cost 3 of a stored count, "Lbaoshi" for the first two and
					// "Hbaoshi" for the other two. With too few, they send Main to the shop by
					// setting Pao_GameState directly, and this method still returns 0; this first
					// one only charges when isPre is not already set.
					if (Controller.loadNum(Controller.context, "Lbaoshi")>=3) {
						if (!_dgySprite.isPre) {
							_dgySprite.isPre = true;
							Controller.saveNum(Controller.context, "Lbaoshi", Controller.loadNum(Controller.context, "Lbaoshi")-3);
						}
					}else{
						_main.Pao_GameState = Main.SHOP;
					}
				}else if(_jifei2.isContains(x, y,30)){
					if (Controller.loadNum(Controller.context, "Lbaoshi")>=3) {
						_dgySprite.setAction(6);
						music.soundClass.StopSound();
						music.soundClass.PlaySound(SoundClass.m_03_fenshang, 0);
						Controller.saveNum(Controller.context, "Lbaoshi", Controller.loadNum(Controller.context, "Lbaoshi")-3);
					}else{
						_main.Pao_GameState = Main.SHOP;
					}
				}else if(_jifei3.isContains(x, y,30)){
					if (Controller.loadNum(Controller.context, "Hbaoshi")>=3) {
						_dgySprite.setAction(8);
						music.soundClass.StopSound();
						music.soundClass.PlaySound(SoundClass.m_03_fenshang, 0);
						Controller.saveNum(Controller.context, "Hbaoshi", Controller.loadNum(Controller.context, "Hbaoshi")-3);
					}else{
						_main.Pao_GameState = Main.SHOP;
					}
				}else if(_jifei4.isContains(x, y,30)){
					if (Controller.loadNum(Controller.context, "Hbaoshi")>=3) {
						_dgySprite.setAction(9);
						music.soundClass.StopSound();
						music.soundClass.PlaySound(SoundClass.m_03_fenshang, 0);
						Controller.saveNum(Controller.context, "Hbaoshi", Controller.loadNum(Controller.context, "Hbaoshi")-3);
					}else{
						_main.Pao_GameState = Main.SHOP;
					}
				}else if(_PauseBtn.isContains(x, y,20)){
					tmpState = Main.Pao_GamePause;
				}else if(_SHOPbtn.isContains(x, y,40)){
					tmpState = Main.SHOP;
				}
			}
		}

		return tmpState;

	}

	public void addLine() {
	}
}
