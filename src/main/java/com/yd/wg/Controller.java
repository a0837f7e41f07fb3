/*
 * A SurfaceView that owns the game loop and switches between screen objects. A loop thread started
 * in surfaceCreated locks the surface roughly every 33 ms and recomputes the scale. It then lets
 * paint() drive the current screen, chosen by current_scr and action, into a 320×569 off-screen
 * bitmap, and stretches that bitmap over the view. Touches arrive on the UI thread; they are
 * mapped back into bitmap coordinates and routed to the menu or game screen, whose results call
 * the go* transitions. paint(), goMain and MaingoMenu share the object lock, so a screen is not
 * freed in the middle of a frame.
 */
package com.yd.wg;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * 游戏中各个界面切换的控制器
 */
public class Controller extends SurfaceView implements Runnable,
		SurfaceHolder.Callback {
	public static final String CLASS_NAME = "Controller";

	// 保存、导出本地的所有信息
	public final static String PREFNAME = "DATA_PREF";
	// 画笔
	public static Paint paint = null;
	// 画布
	public static Canvas canvas = null;

	// 调整图像用
	public static Matrix matrix = null;
	/**
	 * Translation applied to the surface canvas each frame before the clear and the scaled blit,
	 * shifting the whole image.
	 */
	public static int rollX = 0;
	public static int rollY = 0;
	/**
	 * Id of the active screen, one of the Cons *_SCR values; paint() and onTouchEvent branch on
	 * it.
	 */
	int current_scr;
	
	// 是否响应触摸事件
	public static boolean bResponse = true;
	
	public static float Ms_Sc_W; // 横向缩放比例--游戏实际屏幕大小除以图片实际尺寸
	public static float Ms_Sc_H; // 纵向缩放比例
	public static Canvas mS_Canvas; // 当前绘图所用画布
	static int Ms_Width = 0; // 储存内存中图片的大小
	static int Ms_height = 0;
	
	private boolean isLoop = false; // 线程运转的标记
	public static int counter; // 变量clock生成一个环形的序列
	public static int sleepTime; // 线程休眠时间
	SurfaceHolder gSurfaceHolder = null; // 当前Surface控制句柄
	long GameTime = 0;
	public static Context context;
	/**
	 * The paint handlers treat 0 as idle; after handling a key code they set action back to 0, so
	 * each code is acted on in one frame.
	 */
	private int action; // Surface事件表示每一次动作，便于在画面上或者内存中做动作
	
	private Menu myMenu; // 菜单界面
	Main myMain; // 游戏主界面
	private Guide myGuide; // 游戏帮助界面
	private Set mySet; // 游戏设置界面
	private Logo myLogo; // 游戏LOGO界面
	/**
	 * Exit prompt, created by goExit and drawn by exit_scr_Paint.
	 */
	private Exit exit;

	/**
	 * Wires the surface callback and sets frame timing, the paint and the off-screen bitmap. It
	 * mutes music when SMS.isMusic() is false and opens on the menu. The loop thread itself starts
	 * later, in surfaceCreated.
	 */
	public Controller(Context context) {
		super(context);
		// Kept static so other classes can reach a Context; each new Controller replaces it.
		Controller.context = context;
		
		InitWindows = true; // 初始化屏幕
		// SurfaceView的SurfaceHolder接口，定义和控制Surface。
		gSurfaceHolder = this.getHolder();
		// 该回调用于监听Surface的创建、销毁和改变
		gSurfaceHolder.addCallback(this);
		this.setFocusable(true); // make sure we get key events
		isLoop = true;
		// Target frame time: integer division gives 1000/30 = 33 ms, about 30 frames per second.
		sleepTime = 1000 / 30; // 线程休眠时间

		// 内存映射，把内存图片设置成和屏幕一样大小
		matrix = new Matrix();
		paint = new Paint();
		paint.setAntiAlias(true);
		mS_Canvas = new Canvas();
		mS_RectF = new RectF();
		{ // 内存映射
			// Logical resolution. Drawing goes into this 320×569 bitmap, and touch coordinates are
			// divided back into the same space.
			Ms_Width = 320; // 图片宽度
			Ms_height = 569; // 图片高度
			mS_Bitmap = Bitmap.createBitmap(Ms_Width, Ms_height,
					Bitmap.Config.ARGB_8888); // 创建背景
			mS_Canvas.setBitmap(mS_Bitmap);
		}

		// 声音
		if (!SMS.isMusic()) { // 读取配置，判断声音是否开启
			music.IsPlayer = false;
		}
		goMenu();
	}
	
	

	/**
	 * 初始化屏幕和内置屏幕参数--计算缩放系数 x * [img.getWidth()/getWidth()]=(float)x*Ms_Sc_W;
	 */
	boolean InitWindows; // 用于缩放变量
	RectF mS_RectF; // 画笔定义矩形
	/**
	 * Scales x and y independently, so the aspect ratio is not kept. Because the bitmap is exactly
	 * Ms_Width×Ms_height, the rectangle always covers the whole view. Example: a 480×800 view
	 * gives Ms_Sc_W = 1.5 and Ms_Sc_H ≈ 1.406, with a left offset of (480 − 320·1.5)/2 = 0. It
	 * runs every frame, so a size change takes effect on the next frame.
	 */
	public void WindowsMaxMin() {
		// The float cast comes before the division; with int division a 480-wide view would give 1
		// instead of 1.5.
		Ms_Sc_W = (float)getWidth() / Ms_Width;
		Ms_Sc_H = (float)getHeight() / Ms_height;
		InitWindows = false;
		mS_RectF.set(
				(getWidth() - mS_Bitmap.getWidth() * Ms_Sc_W) / 2.0f, //左坐标
				(getHeight() - mS_Bitmap.getHeight() * Ms_Sc_H) / 2.0f, //上坐标
				(getWidth() - mS_Bitmap.getWidth() * Ms_Sc_W) / 2.0f + mS_Bitmap.getWidth() * Ms_Sc_W, //右坐标
				(getHeight() - mS_Bitmap.getHeight() * Ms_Sc_H) / 2.0f + mS_Bitmap.getHeight() * Ms_Sc_H); //下坐标
	}
	/**
	 * Turns off touch handling while the logo shows; menu_scr_Paint turns it back on.
	 */
	private void goLogo(){
		bResponse = false;
		current_scr=Cons.LOGO_SCR;
		action=0;
		myLogo=new Logo();
	}
	/**
	 * Unsynchronized, and it releases no previous screen. Its callers are the constructor and
	 * exit_scr_Paint, which already runs inside synchronized paint().
	 */
	private void goMenu(){
		current_scr=Cons.MENU_SCR;
		action=0;
		myMenu=new Menu();
	}
	
	/**
	 * Called from onTouchEvent on the UI thread. Holding the lock keeps the loop thread out of
	 * paint() while myMain's resources are released and the reference is cleared. current_scr is
	 * switched first, so later frames never reach the game screen.
	 */
	private synchronized void MaingoMenu(){
		
		current_scr=Cons.MENU_SCR;
		action=0;
		myMenu=new Menu();

		if (myMain != null) {
			myMain.cleanRes();
		}
		myMain = null;
	}
	
	/**
	 * Reached from playGame inside paint(), so the 500 ms pause stalls the loop thread while it
	 * holds the lock.
	 */
	private void goSet(){
		stopThread();
		bResponse = true;
		current_scr=Cons.SET_SCR;
		action=0;
		mySet=new Set();
	}
	
	/**
	 * Builds the new Main before releasing the menu. It is reached both from onTouchEvent and from
	 * playGame inside paint(); the lock is reentrant, so the second path does not block.
	 */
	private synchronized void goMain(){
		current_scr=Cons.MAIN_SCR;
		action=0;
		myMain=new Main();
		
		if (myMenu != null) {
			myMenu.cleanRes();
			myMenu= null;
		}
	}
	/**
	 * playGame sets Guide.naxx to 0 or 1 before calling this, so the new Guide is built after that
	 * value is in place.
	 */
	private void goGuide(){
		stopThread();
		current_scr=Cons.GUIDE_SCR;
		action=0;
		myGuide=new Guide();
		startThread();
	}
	private void goExit(){
		stopThread();
		current_scr=Cons.EXIT_SCR;
		action=0;
		exit=new Exit();
	}
	/**
	 * Reached from guide_scr_Paint once myGuide.exit is 1. It releases the guide and builds a
	 * fresh menu.
	 */
	private void backMenuFromGuide() {
		stopThread();
		if (myGuide != null) {
			myGuide.cleanRes();
			myGuide = null;
		}
		current_scr=Cons.MENU_SCR;
		action=0;
		myMenu=new Menu();
		startThread();
	}
	/**
	 * Same return path for the settings screen, triggered when mySet.exit is 1.
	 */
	private void backMenuFromSet() {
		stopThread();
		if (mySet != null) {
			mySet.cleanRes();
			mySet = null;
		}
		current_scr=Cons.MENU_SCR;
		action=0;
		myMenu=new Menu();
		startThread();
	}

	/**
	 * Screens without a drawing call leave the off-screen bitmap holding the previous frame.
	 * Synchronized with goMain and MaingoMenu, which free the screen that a frame may be drawing.
	 */
	protected synchronized void paint() {
		switch (current_scr) {
		case Cons.ABOUT_SCR: 
			about_scr_Paint();
			break;
		case Cons.GUIDE_SCR:
			guide_scr_Paint();
			break;
		case Cons.HISTORY_SCR: 
			break;
		case Cons.LEVEL_SCR: 
			break;
		case Cons.LOGO_SCR: 
			logo_scr_Paint();
			break;
		case Cons.MAIN_SCR:
			main_scr_Paint();
			break;
		case Cons.MENU_SCR: // 主菜单界面逻辑
			menu_scr_Paint();
			break;
		case Cons.MODE_SCR: 
			break;
		case Cons.PAY_SCR: 
			break;
		case Cons.SCORES_SCR: 
			break;
		case Cons.SELECT_SCR: 
			break;
		case Cons.SET_SCR: // 设置界面逻辑
			set_scr_Paint();
			break;
		case Cons.STORY_SCR:
			story_scr_Paint();
		case Cons.SUDOKU_SCR:
			break;
		case Cons.EXIT_SCR:
			exit_scr_Paint();
			break;	
		}
	}
	
	/**
	 * With action 0 the exit prompt is redrawn every frame; the soft-key codes are handled once.
	 */
	private void exit_scr_Paint(){
		switch(action){
		case 0:
			exit.showExit();
			break;
		// The left soft key ends the process at once; the right one returns to the menu.
		case Cons.LEFT_SOFT_PRESSED:  //左软按钮按下
			exitGame();
			break;
		case Cons.RIGHT_SOFT_PRESSED:  //右软按钮按下
			goMenu();
			action=0;
			break;
		}
	}
	
	private void logo_scr_Paint(){
		switch(action){
		case 0:
			myLogo.showLogo_Phoenix();
			break;
		}
	}
	/**
	 * With action 0, each frame draws the settings and, as soon as mySet.exit is 1, returns to the
	 * menu in that same frame. All three key codes call moveItem, redraw and clear action.
	 */
	private void set_scr_Paint(){
		switch(action){
		case 0:
			mySet.showSet();
			
			if(mySet.exit == 1)
				backMenuFromSet();
			break;
		case Cons.LEFT_SOFT_PRESSED:  //左软按钮按下
			mySet.moveItem();
			mySet.showSet();
			action = 0;
			break;
		case Cons.ENTER_PRESSED:  //确定按下
			mySet.moveItem();
			mySet.showSet();
			action = 0;
			break;
		case Cons.RIGHT_SOFT_PRESSED:  //右软按钮按下
			mySet.moveItem();
			mySet.showSet();
			action = 0;
			break;
		}
	}
	/**
	 * ENTER marks the guide for exit. On the next frame, with action back at 0, the exit check
	 * calls backMenuFromGuide.
	 */
	private void guide_scr_Paint(){
		switch(action){
		case 0:
			myGuide.showGuide();
			if(myGuide.exit == 1)
				backMenuFromGuide();
			break;
		case Cons.ENTER_PRESSED: 
			myGuide.showGuide();
			myGuide.exit = 1;
			action = 0;
			break;
		}
	}
	private void story_scr_Paint() {
	}

	private void about_scr_Paint() {
	}

	private void menu_scr_Paint() {
		if (myMenu != null) {
			switch (action) {
			case 0:
				// Turns touch back on each idle frame, undoing goLogo's bResponse = false once the
				// menu shows.
				bResponse = true;
				myMenu.showMenu();
				break;
			case Cons.UP_PRESSED:// 上按钮
			case Cons.DOWN_PRESSED:// 下按钮
				myMenu.moveButton(action);
				myMenu.showMenu();
				action = 0;
				break;
			case Cons.ENTER_PRESSED: // 确定按钮
				myMenu.showMenu();
				// playGame picks the next screen from myMenu.but_position.
				playGame();
				action = 0;
				
				break;
			// 111 becomes 112, which no case handles. While action stays 112, nothing is drawn and
			// the previous frame remains on screen.
			case 111:
				action = 112;
				break;
			}
		}
	}
	
	/**
	 * Key events only toggle keyPressed and return true, consuming them; action is not set from
	 * here.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		keyPressed = false;
		return true;
	}
	
	boolean keyPressed = false;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		keyPressed = true;
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Maps the touch into bitmap space; for example, x = 240 on a 480-wide view gives _x =
		// 160. Before the first frame the scales are still 0, and float division then yields
		// infinity or NaN rather than throwing.
		float _x = event.getX() / Ms_Sc_W;
		float _y = event.getY() / Ms_Sc_H;

		if (bResponse) {
			
			if (current_scr == Cons.MENU_SCR) {
				int rst = myMenu.menuOnTouchEvent(event);
				if (rst == myMenu._goGame) {
					myMenu.stopMusic();
					goMain();
				}else if (rst == myMenu._goCharts) {
					// Best score stored under "_score", defaulting to 0 when none has been saved.
					int zuigaofen = Pref.loadInt(GameMIDlet._con, "_score", 0);
					AlertDialog.Builder builder = new AlertDialog.Builder(GameMIDlet._gm);     
					builder.setTitle("游戏最高分");    
					builder.setIcon(R.drawable.icon);   
					builder.setMessage("最高分：" + zuigaofen);
					builder.setNegativeButton("取消", null);  
					builder.show();
				}else if (rst == myMenu._goHelp) {
					AlertDialog.Builder builder = new AlertDialog.Builder(GameMIDlet._gm);     
					builder.setTitle("游戏帮助");    
					builder.setIcon(R.drawable.icon);   
					builder.setMessage("利用手机重力感应，乌龟躲避垃圾获得高分，碰到冻住道具时，快速晃动手机即可解冻，其余道具使用期待玩家来揭秘。");
					builder.setNegativeButton("取消", null);  
					builder.show();
				}else if (rst == myMenu._goAbout) {
					AlertDialog.Builder builder = new AlertDialog.Builder(GameMIDlet._gm);     
					builder.setTitle("关于游戏");    
					builder.setIcon(R.drawable.icon);   
					builder.setMessage("");
					builder.setNegativeButton("取消", null);  
					builder.show();
				}else if (rst == myMenu._goExit) {
					SMS.gameEXit();
				}else if (rst == myMenu._goMORE) {
					SMS.gameMore();
				}

			}else if (current_scr == Cons.MAIN_SCR) {
				int rst = myMain.mainOnTouchEvent(event);
				// MENU_SCR means back to menu; myMain is null afterwards, hence the check below.
				if (rst == Cons.MENU_SCR) {
					myMain.StopMusic();
					MaingoMenu();
				}
				
				if (myMain != null) {
					
					// The shop's close image at (270, 30) in bitmap space, only in the SHOP state.
					if (myMain.Pao_GameState == Main.SHOP && _x <270 + myMain.shopClose.getWidth() && _x >270 && _y < 30 + myMain.shopClose.getHeight() && _y >30) {
						myMain.Pao_GameState = Main.Pao_GameRun;
					}
				}
			}
			
			// This dispatch runs after the screen-specific handling above, so one touch can be
			// handled twice. If MaingoMenu just ran, current_scr is already MENU_SCR and the
			// MAIN_SCR branch, which reads myMain, is not taken.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: // 屏幕点下
				switch (current_scr) {
				case Cons.SET_SCR:  
					
					break;
				case Cons.GUIDE_SCR: 
					
					break;
				case Cons.MAIN_SCR: // 游戏主界面逻辑
					
					switch (myMain.Pao_GameState) {
					case Main.SHOP:
						// Shop items form a column from x 120 to 160, in 40-pixel rows from y 20
						// to 540; row n (1–13) calls jifei(n). For example, _y = 75 lies in 60–100
						// and buys item 2. A touch exactly on a boundary such as y = 60 matches no
						// row.
						if (_x > 120 && _x < 160) {
							if (_y >20 && _y <60) {
								GameMIDlet._gm.jifei(1);
							}else if (_y >60 && _y <100) {
								GameMIDlet._gm.jifei(2);
							}else if (_y >100 && _y <140) {
								GameMIDlet._gm.jifei(3);
							}else if (_y >140 && _y <180) {
								GameMIDlet._gm.jifei(4);
							}else if (_y >180 && _y <220) {
								GameMIDlet._gm.jifei(5);
							}else if (_y >220 && _y <260) {
								GameMIDlet._gm.jifei(6);
							}else if (_y >260 && _y <300) {
								GameMIDlet._gm.jifei(7);
							}else if (_y >300 && _y <340) {
								GameMIDlet._gm.jifei(8);
							}else if (_y >340 && _y <380) {
								GameMIDlet._gm.jifei(9);
							}else if (_y >380 && _y <420) {
								GameMIDlet._gm.jifei(10);
							}else if (_y >420 && _y <460) {
								GameMIDlet._gm.jifei(11);
							}else if (_y >460 && _y <500) {
								GameMIDlet._gm.jifei(12);
							}else if (_y >500 && _y <540) {
								GameMIDlet._gm.jifei(13);
							}
						}
						break;
					}
				
					break;
				}
				break;
			case MotionEvent.ACTION_MOVE: // 屏幕移动
				
				break;
			case MotionEvent.ACTION_UP: // 屏幕抬起
				break;
			}
		}
		return true;
	}

	private void startThread() { // 启动主线程
		Thread t = new Thread(this);
		t.start();
	}
	/**
	 * Only sleeps the calling thread for 500 ms; isLoop is not touched.
	 */
	private void stopThread() { // 暂停片刻
		sleepThread (500);
	}

	/**
	 * An interruption is printed and swallowed, which cuts the pause short.
	 */
	private void sleepThread(int sleepTime) {
		try {
			Thread.sleep(sleepTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fixed-step loop: each pass runs one frame and sleeps for the rest of the 33 ms budget. A 10
	 * ms frame sleeps 23 ms; a 40 ms frame does not sleep.
	 */
	@Override
	public void run() { // 主线程启动体
		while (isLoop) {
			long lastTime = System.currentTimeMillis();
			counter++;
			// 限制counter在一个周期8位数不溢出
			counter = ((counter & 0xff) == 0 ? 0 : counter);

			modelViewControl(); // 逻辑控制和界面控制
			long sTime = System.currentTimeMillis() - lastTime;// 此循环执行一次需要的时间
			if (sTime > sleepTime) { //
				// 超过设置的时间不休眠
			} else {
				try {
					// 休眠时间一定是当前循环执行的时间和规定执行时间的差值
					Thread.sleep(sleepTime - sTime);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	
	
	
	private void main_scr_Paint() {
		switch (action) {
		case 0:
			if (myMain != null) {
				myMain.showMain();
			}
			break;
		case Cons.UP_PRESSED: // 上按钮
		case Cons.DOWN_PRESSED: // 下按钮
		case Cons.LEFT_PRESSED: // 左按钮
		case Cons.RIGHT_PRESSED: // 右按钮
			myMain.move(action);
			myMain.showMain();
			action = 0;
			break;
		case Cons.LEFT_SOFT_PRESSED: // 左软按钮按下
			myMain.showMain();
			action = 0;
			break;
		case Cons.RIGHT_SOFT_PRESSED: // 右软按钮按下
			myMain.showMain();
			action = 0;
			break;
		case Cons.ENTER_PRESSED: // 确定按钮按下
			myMain.showMain();
			action = 0;
			break;
		// Clears action and re-enables touch without drawing, so that frame keeps showing the
		// previous image.
		case 8888:
			action = 0;
			bResponse = true;
			break;
		}
	}
	
	
	// 线程方法体
	private void modelViewControl() {
		// 在lockCanvas()和unlockCanvasAndPost(Canvas)之间锁定并渲染数据，
		// 并阻止任何的其他编辑锁定，防止数据破坏。
		canvas = gSurfaceHolder.lockCanvas();
		// lockCanvas returns null while the surface is unavailable; paint() is then skipped for
		// that pass, but the loop still sleeps.
		if (canvas != null) { // 动态效果，不断重绘
			{
				canvas.translate(rollX, rollY); // 动态
				paint.setAntiAlias(true);
				// Clears the whole surface, so any area uncovered by a rollX/rollY shift shows
				// black.
				canvas.drawRGB(0, 0, 0);

				// 缩放画布
				{
					// Recomputed every frame before paint(), so drawing and touch mapping follow
					// the current view size.
					WindowsMaxMin();
				}

				// 逻辑和显示操作都先画到内存画布上
				paint();

				// 绘制内存画布，缩放到RectF输出
				canvas.drawBitmap(mS_Bitmap, null, mS_RectF, null);
			}
			gSurfaceHolder.unlockCanvasAndPost(canvas); // 提交画布
		}
	}

	/**
	 * Off-screen ARGB bitmap bound to mS_Canvas; its full contents are stretched onto the view
	 * each frame.
	 */
	public Bitmap mS_Bitmap;

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	Thread loop;

	/**
	 * Starts a new loop thread each time the surface is created; surfaceDestroyed stops it and
	 * joins it.
	 */
	public void surfaceCreated(SurfaceHolder holder) {
		isLoop = true;
		loop = new Thread(this);
		loop.start(); // 启动线程
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// The loop stops after its current frame, which is waited for.
		isLoop = false; // 主动关闭此循环，同时结束线程
		try {
			loop.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	// Load and save
	public static void saveNum(Context context, String tips, int so){
		SharedPreferences sp = context.getSharedPreferences(
				PREFNAME, Context.MODE_WORLD_READABLE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putInt(tips, so);
		ed.commit();
	}
	/**
	 * A key that was never saved reads as 0.
	 */
	public static int loadNum(Context context,String tips){
		SharedPreferences sp = context.getSharedPreferences(
				PREFNAME, Context.MODE_WORLD_READABLE);
		return sp.getInt(tips, 0);
	}
	/**
	 * Ends the process at once; no cleanup or saving runs first.
	 */
	private void exitGame() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	/**
	 * 主菜单中选中模式后的转换
	 */
	private void playGame() {
		// but_position values with no case, such as 1 or 2, leave the screen unchanged.
		switch (myMenu.but_position) {
		case 0:
			goMain();
			break;
		case 3:
			Guide.naxx = 0;
			goGuide();
			break;
		case 4:
			goSet();
			break;
		case 5:
			Guide.naxx = 1;
			goGuide();
			break;
		case 6:
			goExit();
			break;
		}
	}

}
