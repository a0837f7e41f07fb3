/*
 * Runs the game as one full-screen Activity whose content view is the Controller built in set2D,
 * and shares itself and the sensor handles through static fields that other classes read.
 * Purchases go through the GameInterface billing API: jifei pads an item number into a billing
 * code, payCallback gets the result later, and on success sc credits gems by adding to the saved
 * "Hbaoshi" or "Lbaoshi" count. The lifecycle callbacks stop and restart the music, and exitGame
 * ends the process once the user confirms.
 */
package com.yd.wg;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import mm.purchasesdk.Purchase;

public class GameMIDlet extends Activity {

	public static final String CLASS_NAME = "GameMIDlet";
	public static final int _DEBUG = 0;
	public static final int _RELEASE = 1;
	public static int DEFINE = _RELEASE;
	public static GameMIDlet _gm;
	public static Context _con;
	public static Purchase purchase;
	public static int screenWidth;
	public static int screenHeight;
	public static SensorManager sensorMgr;
	public static Sensor sensor;
	private Context context;

	private static final int PRODUCT_NUM = 1;
	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";
	private static final String LEASE_PAYCODE = "YOUR_LEASE_PAYCODE";
	private ProgressDialog mProgressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Main registers its tilt listener through these statics, so they have to be set before
		// any Main is created.
		sensorMgr = (SensorManager) getSystemService(SENSOR_SERVICE);
		sensor = sensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		music.IsPlayer = true;
		_con = this;
		_gm = this;
		set2D();
		context = this;
		GameInterface.initializeApp(this);

	}

	/**
	 * Credits gems for a paid billing point. Ids 1 to 6 and 11 to 13 add to "Hbaoshi", ids 7 to 10
	 * add to "Lbaoshi", and any other id changes nothing. For example, id 8 reads the stored
	 * "Lbaoshi" count, adds 85 and saves it back.
	 */
	public void sc(int id) {
		switch (id) {// 自选计费点
		case 1:

			Controller
					.saveNum(Controller.context, "Hbaoshi", Controller
							.loadNum(Controller.context, "Hbaoshi") + 1);
			break;
		case 2:
			Controller
					.saveNum(Controller.context, "Hbaoshi", Controller
							.loadNum(Controller.context, "Hbaoshi") + 12);
			break;
		case 3:
			Controller
					.saveNum(Controller.context, "Hbaoshi", Controller
							.loadNum(Controller.context, "Hbaoshi") + 25);
			break;
		case 4:
			Controller
					.saveNum(Controller.context, "Hbaoshi", Controller
							.loadNum(Controller.context, "Hbaoshi") + 55);
			break;
		case 5:
			Controller
					.saveNum(Controller.context, "Hbaoshi", Controller
							.loadNum(Controller.context, "Hbaoshi") + 85);
			break;
		case 6:
			Controller
					.saveNum(Controller.context, "Hbaoshi", Controller
							.loadNum(Controller.context, "Hbaoshi") + 120);
			break;
		case 7:
			Controller
					.saveNum(Controller.context, "Lbaoshi", Controller
							.loadNum(Controller.context, "Lbaoshi") + 55);
			break;
		case 8:
			Controller
					.saveNum(Controller.context, "Lbaoshi", Controller
							.loadNum(Controller.context, "Lbaoshi") + 85);
			break;
		case 9:
			Controller
					.saveNum(Controller.context, "Lbaoshi", Controller
							.loadNum(Controller.context, "Lbaoshi") + 120);
			break;
		case 10:
			Controller
					.saveNum(Controller.context, "Lbaoshi", Controller
							.loadNum(Controller.context, "Lbaoshi") + 160);
			break;
		case 11:
			Controller
					.saveNum(Controller.context, "Hbaoshi", Controller
							.loadNum(Controller.context, "Hbaoshi") + 190);
			break;

		case 12:
			Controller
					.saveNum(Controller.context, "Hbaoshi", Controller
							.loadNum(Controller.context, "Hbaoshi") + 230);
			break;
		case 13:
			Controller
					.saveNum(Controller.context, "Hbaoshi", Controller
							.loadNum(Controller.context, "Hbaoshi") + 350);
			break;

		}

	}

	/**
	 * 计费点编号补零：1 -> 001, 11 -> 011
	 */
	private String getBillingIndex(int index) {
		// Indexes of 100 or more get four digits, so 100 gives "0100".
		return index < 10 ? "00" + index : "0" + index;
	}

	/**
	 * Gets the billing result asynchronously: code 1 credits the item, code 2 is a failure, and
	 * any other code is reported as a cancel, with a toast shown in every case.
	 */
	final GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {
		@Override
		public void onResult(int resultCode, String billingIndex, Object obj) {
			String result = "";
			switch (resultCode) {
			case 1:
				// billingIndex comes back padded, and parseInt drops the leading zeros, so "011"
				// credits id 11 through sc.
				result = "购买道具：[" + billingIndex + "] 成功！";
				// 发放道具
				sc(Integer.parseInt(billingIndex));

				break;
			case 2:
				result = "购买道具：[" + billingIndex + "] 失败！";
				break;
			default:
				result = "购买道具：[" + billingIndex + "] 取消！";
				break;
			}
			Toast.makeText(GameMIDlet.this, result, Toast.LENGTH_SHORT).show();
		}

	};

	/**
	 * Only starts the purchase; the item is credited later, in payCallback.
	 */
	public void jifei(int index) {
		String billingIndex = getBillingIndex(index);
		GameInterface.doBilling(this, true, true, billingIndex, null, payCallback);

	}

	public void exitGame() {
			// Only onConfirmExit ends the app, by finishing the activity and then ending the
			// process; a cancel leaves the game running.
			GameInterface.exit(_gm, new GameInterface.GameExitCallback() {
				@Override
				public void onConfirmExit() {
					finish();
					System.exit(0);
					android.os.Process.killProcess(android.os.Process.myPid());
				}

				@Override
				public void onCancelExit() {
				}
			});
	}

	/**
	 * Dismisses only when a dialog exists and is showing, so a call with no dialog does nothing.
	 */
	public void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	@Override
	public void onPause() {
		music.stopMusic();
		super.onPause();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		music.playMusic();
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (gameSurfaceView != null) {
			gameSurfaceView = null;
		}
		music.stopMusic();
		music.clear();
	}

	/**
	 * super is not called, so back never closes the activity. On the main screen it pauses a
	 * running round through Main.pause, which also records the score, or resumes a paused one
	 * directly. Anywhere else it does nothing.
	 */
	@Override
	public void onBackPressed() {
		switch (gameSurfaceView.current_scr) {
		case Cons.MAIN_SCR:
			switch (gameSurfaceView.myMain.Pao_GameState) {
			case Main.Pao_GameRun:
				gameSurfaceView.myMain.pause();
				break;
			case Main.Pao_GamePause:
				gameSurfaceView.myMain.Pao_GameState = Main.Pao_GameRun;
				break;
			}
			break;
		}
	}

	Controller gameSurfaceView = null;

	private void set2D() {
		// Window features must be requested before setContentView, which is why this runs before
		// the Controller view is created.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The logical screen size is a fixed 320 by 569 whatever the device.
		screenWidth = 320;
		screenHeight = 569;

		gameSurfaceView = new Controller(this);
		setContentView(gameSurfaceView);
	}

	public static void main(String args[]) {
	}
}
