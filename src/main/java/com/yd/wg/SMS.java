/*
 * Static pass-throughs: music state and more-games calls go to GameInterface, while billing and
 * exit go to the GameMIDlet._gm instance.
 */
package com.yd.wg;

import cn.cmgame.billing.api.GameInterface;

public class SMS {
	public static boolean isMusic() {
		return GameInterface.isMusicEnabled();
	}

	// 计费点计费
	static void jifei(int s) {
		GameMIDlet._gm.jifei(s);
	}

	static void gameEXit()
	{
		GameMIDlet._gm.exitGame();
	}

	// 打开更多游戏
	static void gameMore() {
		GameInterface.viewMoreGames(GameMIDlet._gm);
	}

}
