package com.yd.wg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Launches the game as Start does; frames are drawn by Controller.paint, touches go to
 * Controller.onTouchEvent at points of the 320x569 screen, scaled as Controller scales them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameCase {
	ActivityController<? extends Activity> activity;
	GameMIDlet gm;
	Controller controller;

	@Before
	public void launch() throws Exception {
		activity = Start.launch();
		gm = (GameMIDlet) activity.get();
		controller = gm.gameSurfaceView;
		frame();
	}

	void frame() {
		controller.WindowsMaxMin();
		controller.paint();
	}

	void frames(int n) {
		for (int i = 0; i < n; i++) {
			frame();
		}
	}

	void touch(int action, float x, float y) {
		controller.onTouchEvent(MotionEvent.obtain(0, 0, action, x * Controller.Ms_Sc_W,
				y * Controller.Ms_Sc_H, 0));
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	int pixel(int x, int y) {
		return controller.mS_Bitmap.getPixel(x, y);
	}

	boolean musicPlays(int id) {
		return music.mPlayer.isPlaying() && shadowOf(music.mPlayer).getSourceResId() == id;
	}

	int gems(String kind) {
		return Controller.loadNum(gm, kind);
	}

	/** Keeps one line of the given act right under the falling player's feet, and no props. */
	static STSprite lineUnder(srceen round, int act) {
		Bitmap[] frames = new Bitmap[22];
		for (int i = 0; i < frames.length; i++) {
			frames[i] = UtilsBitmap.creatBitmap("/st/s" + i + ".png");
		}
		STSprite line = new STSprite(1, 78, frames, new int[][] { new int[1] }, act, null);
		line.posX = round._dgySprite.posX;
		line.posY = round._dgySprite.posY + round.pos_Y + 5;
		emptyField(round);
		round._LineSprite.add(line);
		return line;
	}

	/** Keeps one prop of the given id over the falling player's feet, and no lines. */
	static propSprite propOn(srceen round, int id) {
		propSprite prop = new propSprite(id, 0, new Bitmap[] {
				UtilsBitmap.creatBitmap("/gm/p_0" + id + ".png") }, new int[][] { new int[1] });
		prop.posX = round._dgySprite.posX - 15;
		prop.posY = round._dgySprite.posY + round.pos_Y - 20;
		emptyField(round);
		round._PropSprite.add(prop);
		return prop;
	}

	/** Removes every line and prop, and lets the player fall. */
	private static void emptyField(srceen round) {
		round._LineSprite.clear();
		round._PropSprite.clear();
		round._dgySprite.setAction(2);
	}

	/** Taps start and draws the round's frames until its countdown ends and it runs. */
	srceen startRound() {
		tap(160, 290);
		srceen round = controller.myMain._Src;
		while (round.sState != round._GAMERUN) {
			frame();
		}
		return round;
	}

	/** Clears the round's lines and draws its frames until the opening jump has peaked. */
	srceen peaked(srceen round) {
		round._LineSprite.clear();
		while (round._dgySprite.Act == 1) {
			frame();
		}
		return round;
	}
}
