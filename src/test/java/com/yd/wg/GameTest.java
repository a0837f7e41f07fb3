/*
 * Drives a round through GameCase's taps and frames, then checks the screen shown, the state
 * fields, saved values, toasts and pixels of the drawn bitmap. PausingSoundPool records the stream
 * paused last. The @After hook resets billing to unpaid because GameInterface keeps that flag in a
 * static field. Setting blood, _JiaFen or Pao_GameState directly skips play that would take many
 * frames to reach.
 */
package com.yd.wg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.SoundPool;
import android.view.MotionEvent;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import cn.cmgame.billing.api.GameInterface;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

/** The round, its buttons, pause, shop and the activity's life. */
@Config(shadows = GameTest.PausingSoundPool.class)
public class GameTest extends GameCase {

	/** Keeps the stream that SoundPool was last asked to pause. */
	@Implements(SoundPool.class)
	public static class PausingSoundPool extends ShadowSoundPool {
		static int paused;

		@Implementation
		protected void pause(int streamID) {
			paused = streamID;
		}
	}

	@After
	public void unpaid() {
		// Without this, one setPaidForTest(true) would make billing succeed in every later test,
		// since doBilling answers 1 whenever the static flag is set.
		GameInterface.setPaidForTest(false);
	}

	/**
	 * As tiltMovesPlayerAndScreenClampsIt expects, each event at x -3 moves the player 5 right and
	 * each at 3 moves it 5 left, so times sets the distance.
	 */
	void tilt(float x, int times) {
		for (int i = 0; i < times; i++) {
			shadowOf(GameMIDlet.sensorMgr).sendSensorEventToListeners(SensorEventBuilder
					.newBuilder().setSensor(GameMIDlet.sensor).setValues(new float[] { x, 0, 9 })
					.build());
		}
	}

	@Test
	public void startReplacesMenuWithRoundAndItsMusic() {
		startRound();
		assertEquals(Cons.MAIN_SCR, controller.current_scr);
		assertTrue(musicPlays(R.raw.game));
		assertEquals(0xffd08020, pixel(145, 531));
	}

	/**
	 * The replaced canvas holds the first drawBitmap of a menu frame until the tap comes or a
	 * second passes, so the tap reaches Controller while another thread is drawing; the test
	 * passes only if that frame ends without throwing and the round screen follows.
	 */
	@Test
	public void startWaitsForTheMenuFrameBeingDrawn() throws Exception {
		CountDownLatch drawing = new CountDownLatch(1), tapped = new CountDownLatch(1);
		Controller.mS_Canvas = new Canvas(controller.mS_Bitmap) {
			@Override
			public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
				if (drawing.getCount() > 0) {
					drawing.countDown();
					try {
						tapped.await(1, TimeUnit.SECONDS);
					} catch (InterruptedException e) {
					}
				}
				super.drawBitmap(bitmap, left, top, paint);
			}
		};
		// A throw on the loop thread would not fail the test by itself, so it is kept here and
		// checked after join.
		Throwable[] failed = new Throwable[1];
		Thread loop = new Thread(() -> {
			try {
				frame();
			} catch (Throwable t) {
				failed[0] = t;
			}
		});
		loop.start();
		// The tap must not come before the loop thread is inside the draw.
		drawing.await();
		tap(160, 290);
		tapped.countDown();
		loop.join();
		assertNull(failed[0]);
		assertEquals(Cons.MAIN_SCR, controller.current_scr);
	}

	@Test
	public void musicSwitchInTheRound() {
		// Landing on a plain line gives a jump, so a sound is playing when the switch at (160, 20)
		// is touched.
		lineUnder(peaked(startRound()), STSprite.ACT_PUTONG);
		frame();
		touch(MotionEvent.ACTION_DOWN, 160, 20);
		assertFalse(music.mPlayer.isPlaying());
		assertEquals(1, PausingSoundPool.paused); // the landing's jump sound pauses too
		assertFalse(Pref.loadBoolean(gm, "song"));
		touch(MotionEvent.ACTION_DOWN, 160, 20);
		assertTrue(musicPlays(R.raw.game));
		assertTrue(Pref.loadBoolean(gm, "song"));
	}

	@Test
	public void tiltMovesPlayerAndScreenClampsIt() {
		DGYSprite player = startRound()._dgySprite;
		tilt(-3, 1);
		assertEquals(165, player.posX, 0);
		tilt(3, 2);
		assertEquals(155, player.posX, 0);
		tilt(-3, 100);
		// 57 / 2 is integer division, 28, so the centre stays between 28 and 292 on the 320-wide
		// screen; a hundred 5-wide steps pass either bound.
		assertEquals(320 - 57 / 2, player.posX, 0);
		tilt(3, 100);
		assertEquals(57 / 2, player.posX, 0);
	}

	@Test
	public void landingOnPlainLineLaunchesAndScoreGrows() {
		srceen round = peaked(startRound());
		int start = round._NowMaxH;
		lineUnder(round, STSprite.ACT_PUTONG);
		frame();
		assertEquals(0, round._dgySprite.Act);
		// The landing frame sets act 0, the next sets speed -28, and each later frame slows it by
		// 1, so 20 frames climb 28+27+…+9 = 370 and the player is still rising.
		frames(20);
		assertEquals(1, round._dgySprite.Act);
		assertTrue(round._NowMaxH > start + 100);
	}

	@Test
	public void lossAnimatesThenShowsLostScreenAndSavesBest() {
		// Blood 0 makes DGYSprite.Run return 1; 2 frames reach the losing state and 41 more the
		// lost screen, which saves _JiaFen as the best score.
		srceen round = startRound();
		round._JiaFen = 700;
		round._dgySprite.blood = 0;
		frames(2);
		assertEquals(round._GAMELOSE_1, round.sState);
		assertEquals(0xff8080a0, pixel(5, 560));
		frames(41);
		assertEquals(Main.Pao_GameLost, controller.myMain.Pao_GameState);
		assertEquals(700, Pref.loadInt(gm, "_score", 0));
		assertEquals(700, controller.myMain._ZONGDEFEN);
		assertEquals(0xff606060, pixel(115, 220));
	}

	@Test
	public void powerUpsSpendThreeGemsOrOpenShop() {
		srceen round = startRound();
		tap(290, 201);
		assertEquals(Main.SHOP, controller.myMain.Pao_GameState);
		controller.myMain.Pao_GameState = Main.Pao_GameRun;
		Controller.saveNum(gm, "Lbaoshi", 6);
		Controller.saveNum(gm, "Hbaoshi", 7);
		// Each button costs 3 gems: shield and throw take Lbaoshi from 6 to 0, the two climbs take
		// Hbaoshi from 7 to 1, and the throw with no Lbaoshi opens the shop again.
		tap(290, 201);
		assertTrue(round._dgySprite.isPre);
		tap(290, 281);
		assertEquals(6, round._dgySprite.Act);
		assertEquals(0, gems("Lbaoshi"));
		tap(290, 361);
		assertEquals(8, round._dgySprite.Act);
		tap(290, 441);
		assertEquals(9, round._dgySprite.Act);
		assertEquals(1, gems("Hbaoshi"));
		tap(290, 281);
		assertEquals(Main.SHOP, controller.myMain.Pao_GameState);
	}

	@Test
	public void pauseShowsScoreAndBackKeyResumesAndPauses() {
		srceen round = startRound();
		round._JiaFen = 300;
		tap(160, 531);
		assertEquals(Main.Pao_GamePause, controller.myMain.Pao_GameState);
		assertEquals(300, controller.myMain._ZONGDEFEN);
		frame();
		assertEquals(0xff3070d0, pixel(115, 220));
		gm.onBackPressed();
		assertEquals(Main.Pao_GameRun, controller.myMain.Pao_GameState);
		round._JiaFen = 500;
		gm.onBackPressed();
		assertEquals(Main.Pao_GamePause, controller.myMain.Pao_GameState);
		assertEquals(500, controller.myMain._ZUIGAOFEN);
	}

	@Test
	public void pauseButtonsContinueRestartAndMenu() {
		srceen round = startRound();
		tap(160, 531);
		frame();
		tap(160, 220);
		assertEquals(Main.Pao_GameRun, controller.myMain.Pao_GameState);
		tap(160, 531);
		tap(160, 262);
		assertEquals(Main.Pao_GameRun, controller.myMain.Pao_GameState);
		assertNotSame(round, controller.myMain._Src);
		controller.myMain._Src._dgySprite.blood = 0;
		frames(21 + 45); // the fresh round's countdown, then its loss
		tap(160, 220);
		assertEquals(Main.Pao_GameLost, controller.myMain.Pao_GameState);
		tap(160, 304);
		assertEquals(Cons.MENU_SCR, controller.current_scr);
		assertNull(controller.myMain);
		assertTrue(musicPlays(R.raw.bg));
	}

	@Test
	public void shopBillsOffersCreditsPaidOnesAndCloses() {
		startRound();
		tap(290, 541);
		assertEquals(Main.SHOP, controller.myMain.Pao_GameState);
		frame();
		tap(140, 120);
		assertEquals("购买道具：[003] 失败！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, gems("Hbaoshi"));
		GameInterface.setPaidForTest(true);
		tap(140, 280);
		assertEquals("购买道具：[007] 成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(55, gems("Lbaoshi"));
		tap(140, 520);
		assertEquals(350, gems("Hbaoshi"));
		tap(295, 40);
		assertEquals(Main.Pao_GameRun, controller.myMain.Pao_GameState);
	}

	@Test
	public void shopDrawsEachGemDigitFromItsCell() {
		startRound();
		Controller.saveNum(gm, "Hbaoshi", 191);
		tap(290, 541);
		frame();
		Bitmap strip = UtilsBitmap.creatBitmap("/gm/shuzi02.png");
		int[] digits = { 1, 9, 1 }, cell = new int[12 * 20], shown = new int[12 * 20];
		for (int i = 0; i < digits.length; i++) {
			strip.getPixels(cell, 0, 12, digits[i] * 16, 0, 12, 20);
			controller.mS_Bitmap.getPixels(shown, 0, 12, 195 + i * 12, 70, 12, 20);
			assertArrayEquals(cell, shown);
		}
	}

	@Test
	public void leavingStopsMusicComingBackPlaysItDestroyReleases() {
		activity.pause();
		assertFalse(music.mPlayer.isPlaying());
		activity.resume();
		assertTrue(musicPlays(R.raw.bg));
		activity.pause().stop().destroy();
		assertNull(music.mPlayer);
	}
}
