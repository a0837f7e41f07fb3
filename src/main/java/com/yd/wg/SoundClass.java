/*
 * Loads the game's short sound effects into one SoundPool and plays them on request. PlaySound
 * hands its ID straight to SoundPool.play and keeps the returned stream ID in recID, and StopSound
 * and resume act on that one stream. The music class builds this object and keeps it in a static
 * field.
 */
package com.yd.wg;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class SoundClass {
    private SoundPool soundPool;
    public static final int m_01_jump = 1;
    public static final int m_02_tanhuang = 2;
    public static final int m_03_fenshang = 3;
    public static final int m_04_shoushang = 4;
    public static final int m_05_chudian = 5;
    public static final int m_06_zheduan = 6;
    public static final int m_07_jisusheng = 7;
    public static final int m_08 = 8;
    public static final int m_09 = 9;
    public static final int m_10 = 10;

    public static final int m_11 = 11;
    public static final int m_12 = 12;
    public static final int m_13 = 13;
    public static final int m_14 = 14;
    public static final int m_15 = 15;
    public static final int m_16 = 16;
    public static final int m_17 = 17;
    public static final int m_18 = 18;
    public static final int m_19 = 19;
    public static final int m_20 = 20;
    public static final int m_21 = 21;
    public static final int m_22 = 22;

    int id;
    public int recID = 0;

    public SoundClass(Context context) {
        // At most 7 streams play at once on the music stream.
        soundPool = new SoundPool(7, AudioManager.STREAM_MUSIC, 0);
        // The sound IDs that load returns are not kept, so any ID passed to PlaySound must equal
        // one of them.
        soundPool.load(context, R.raw.s_7, 1);
        soundPool.load(context, R.raw.s_9, 1);
        soundPool.load(context, R.raw.s_5, 1);
        soundPool.load(context, R.raw.s_8, 1);
        soundPool.load(context, R.raw.s_4, 1);
        soundPool.load(context, R.raw.s_6, 1);
        soundPool.load(context, R.raw.s_10, 1);
        // recID stays -1 until the first PlaySound call.
        recID = -1;

    }

    public void PlaySound(int ID, int loop) {
        // Plays only while music.IsPlayer is set. In SoundPool a loop of 0 plays once and -1
        // repeats forever. The stream ID goes to recID, which StopSound pauses.
        if (music.IsPlayer) {//此时可以点击设置的声音
           recID= soundPool.play(ID, 1.5f, 1.5f, 1, loop, 1.0f);
        }
    }

	public void resume(){
		soundPool.resume(recID);
	}
    public void StopSound() {
        soundPool.pause(recID);
    }

    /**
     * Afterwards soundPool is null, and the other methods use it without a check, so none of them
     * may be called after release.
     */
    public void release() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }
}
