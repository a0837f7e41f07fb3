/*
 * Checks the player's rules by drawing frames of a real srceen: lineUnder and propOn clear the
 * field and put one line or prop at the falling player's feet, so the next frame decides the
 * landing or pickup. A few tests set DGYSprite fields or call setAction and Run directly to reach
 * a state at once.
 */
package com.yd.wg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The player's rules, in a round played through srceen. */
public class PlayerTest extends GameCase {

	@Test
	public void landingReactsByLineKind() {
		srceen round = peaked(startRound());
		DGYSprite player = round._dgySprite;
		// Each row is a line kind, the act after landing on it and the blood left; the hurting
		// kinds take 5 each in turn, so 100 falls to 95, 90 and 85.
		int[][] kindActBlood = { { STSprite.ACT_PUTONG, 0, 100 }, { STSprite.ACT_PT_DAICI, 5, 95 },
				{ STSprite.ACT_DIAN, 4, 90 }, { STSprite.ACT_BING, 5, 85 } };
		for (int[] k : kindActBlood) {
			lineUnder(round, k[0]);
			frame();
			assertEquals(k[1], player.Act);
			assertEquals(k[2], player.blood);
		}
		// With the shield a spiked line is landed on as a plain one and takes no blood.
		player.isPre = true;
		lineUnder(round, STSprite.ACT_PT_DAICI);
		frame();
		assertEquals(0, player.Act);
		assertEquals(85, player.blood);
		lineUnder(round, STSprite.ACT_FANQIEJIANG);
		frame();
		assertEquals(10, player.Act);
	}

	@Test
	public void newRoundOpensWithAJump() {
		srceen round = startRound();
		frames(10);
		assertEquals(1, round._dgySprite.Act);
		assertTrue(round._NowMaxH > 100);
	}

	@Test
	public void jumpClearsTheWidestRowGapAndSpringThrowsHigher() {
		srceen round = peaked(startRound());
		int start = round._NowMaxH;
		lineUnder(round, STSprite.ACT_PUTONG);
		// JUMP_SPEED -28, slowed by 1 a frame, rises 28+27+…+1 = 406 by frame 28, so 40 frames
		// cover the whole climb.
		frames(40);
		int jump = round._NowMaxH - start;
		// The new srceen goes into myMain._Src, so the drawn frames run it.
		srceen spring = peaked(controller.myMain._Src = new srceen(controller.myMain));
		start = spring._NowMaxH;
		lineUnder(spring, STSprite.ACT_PT_TANHUANG);
		frames(40);
		assertTrue(jump > round.gaoduJg[1]);
		assertTrue(spring._NowMaxH - start > jump + 50);
	}

	@Test
	public void bigPlayerBreaksTheLineItLandsOn() {
		srceen round = peaked(startRound());
		round._dgySprite.da = true;
		round._dgySprite.setAction(3);
		// Act 3 holds for its row's frame count; then da grows the size by 1 and, with speed past
		// 0 after the peak, the player falls (act 2). Size stops at 2.
		frames(6);
		assertEquals(2, round._dgySprite.Act);
		assertEquals(1, round._dgySprite.getNowState());
		round._dgySprite.da = true;
		round._dgySprite.setAction(3);
		frames(6);
		STSprite line = lineUnder(round, STSprite.ACT_PUTONG);
		frame();
		assertEquals(2, round._dgySprite.getNowState());
		assertEquals(STSprite.ACT_DUAN, line.Act);
	}

	@Test
	public void foodAddsBloodUpTo100() {
		srceen round = peaked(startRound());
		round._dgySprite.blood = 50;
		propOn(round, 0);
		frame();
		assertEquals(3, round._dgySprite.Act);
		assertEquals(55, round._dgySprite.blood);
		round._dgySprite.blood = 97;
		// Food adds 5 blood, but 97 rises only to 100.
		propOn(round, 4);
		frame();
		assertEquals(100, round._dgySprite.blood);
	}

	@Test
	public void freezeStopsPlayerUntilAShake() {
		srceen round = peaked(startRound());
		DGYSprite player = round._dgySprite;
		propOn(round, 5);
		frames(8);
		assertEquals(7, player.Act);
		float y = player.posY, x = player.posX;
		frames(5);
		// Act 7 keeps speed at 0 and one shake leaves the player where it was; after fifteen more,
		// the next frame sets it jumping.
		round.move(5);
		assertEquals(y, player.posY, 0);
		assertEquals(x, player.posX, 0);
		for (int i = 0; i < 15; i++) {
			round.move(5);
		}
		frame();
		assertEquals(1, player.Act);
	}

	@Test
	public void growPropWidensPlayer() {
		srceen round = peaked(startRound());
		propOn(round, 6);
		frames(8);
		assertEquals(1, round._dgySprite.getNowState());
		assertEquals(84, round._dgySprite.getCrashRectF().width(), 0);
	}

	@Test
	public void shieldClearsAfterItsTime() {
		DGYSprite player = startRound()._dgySprite;
		player.isPre = true;
		// Run adds 1 to preTime before comparing it with PRE_TIME, so 300 runs reach 300, not
		// more, and the 301st makes 301 and drops the shield.
		for (int i = 0; i < DGYSprite.PRE_TIME; i++) {
			player.Run();
		}
		assertTrue(player.isPre);
		player.Run();
		assertFalse(player.isPre);
	}

	@Test
	public void fallingHazardEndsRoundUnlessShielded() {
		srceen round = peaked(startRound());
		round._dgySprite.isPre = true;
		propOn(round, 10);
		frame();
		assertEquals(round._GAMERUN, round.sState);
		// With the shield the falling hazard neither ends the round nor leaves the field.
		assertEquals(1, round._PropSprite.size());
		round._dgySprite.isPre = false;
		propOn(round, 10);
		frame();
		assertTrue(round._dgySprite.isdie);
		assertEquals(round._GAMELOSE_1, round.sState);
		frames(42);
		assertEquals(Main.Pao_GameLost, controller.myMain.Pao_GameState);
	}
}
