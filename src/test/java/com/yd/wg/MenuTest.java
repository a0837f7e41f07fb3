/*
 * Checks the menu the launch leaves on screen: its music, drawn buttons and pressed image, the
 * music switch, and the dialogs and toast opened by ranking, help, more games and exit. Pixels are
 * read from the drawn bitmap after frame().
 */
package com.yd.wg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The start and the menu. */
public class MenuTest extends GameCase {

	/**
	 * A menu button's pixel at x 95 when unpressed and while a touch is down on it.
	 */
	static final int NORMAL = 0xff3070d0, PRESSED = 0xfff0c040;

	@Test
	public void startShowsMenuWithItsMusic() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);
		assertEquals(Cons.MENU_SCR, controller.current_scr);
		assertEquals(0xff101a40, pixel(5, 200));
		assertTrue(musicPlays(R.raw.bg));
	}

	@Test
	public void menuDrawsTitleButtonsAndPressedImage() {
		frames(30);
		assertEquals(0xffe0a020, pixel(160, 35));
		for (int y : new int[] { 290, 350, 410, 480, 550 }) {
			assertEquals(NORMAL, pixel(95, y));
		}
		assertEquals(0xff30a040, pixel(275, 55));
		touch(MotionEvent.ACTION_DOWN, 160, 290);
		frame();
		assertEquals(PRESSED, pixel(95, 290));
		// Moving the touch off the button before release restores it, and the release elsewhere
		// leaves the menu in place.
		touch(MotionEvent.ACTION_MOVE, 160, 400);
		frame();
		assertEquals(NORMAL, pixel(95, 290));
		touch(MotionEvent.ACTION_UP, 160, 400);
		assertEquals(Cons.MENU_SCR, controller.current_scr);
	}

	@Test
	public void musicSwitchStopsAndPlaysAndSavesSong() {
		// The touch at (290, 55) toggles music and saves the choice under "song"; a second touch
		// turns both back on.
		touch(MotionEvent.ACTION_DOWN, 290, 55);
		frame();
		assertFalse(music.mPlayer.isPlaying());
		assertFalse(Pref.loadBoolean(gm, "song"));
		assertEquals(0xff707070, pixel(275, 55));
		touch(MotionEvent.ACTION_DOWN, 290, 55);
		assertTrue(musicPlays(R.raw.bg));
		assertTrue(Pref.loadBoolean(gm, "song"));
	}

	@Test
	public void rankingShowsBestScoreOfAFinishedRound() {
		// Before any round the best score is 0; a round lost with _JiaFen 700, left through the
		// lost screen's menu point (160, 304), makes the ranking show 700.
		tap(160, 350);
		assertDialog("游戏最高分", "最高分：0");
		srceen round = startRound();
		round._JiaFen = 700;
		round._dgySprite.blood = 0;
		frames(45);
		tap(160, 304);
		tap(160, 350);
		assertDialog("游戏最高分", "最高分：700");
	}

	@Test
	public void helpShowsHelpText() {
		tap(160, 410);
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("游戏帮助", dialog.getTitle());
		assertTrue(dialog.getMessage().toString().startsWith("利用手机重力感应"));
	}

	@Test
	public void moreGamesReachesGameInterface() {
		tap(160, 480);
		assertEquals("更多游戏", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitAsksAndCancelStays() {
		tap(160, 550);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The dialog's dismissal is posted to the main looper, so it runs only after idle.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(gm.isFinishing());
		assertEquals(Cons.MENU_SCR, controller.current_scr);
	}

	void assertDialog(String title, String message) {
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(title, dialog.getTitle());
		assertEquals(message, dialog.getMessage());
	}
}
