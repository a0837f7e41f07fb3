/*
 * Controls the game's audio through static state: one MediaPlayer for background music and one
 * SoundClass for effects. IsPlayer gates both playMusic and SoundClass.PlaySound. isStop records
 * that the player was stopped, so playMusic can call prepare before start, which a stopped
 * MediaPlayer needs. clear releases both players and sets them to null.
 */
package com.yd.wg;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

public class music {
    int max;
    AudioManager mAudioManager;
    public float volume;
    public static boolean IsPlayer;
    public static boolean isStop;
    public static MediaPlayer mPlayer;
    public static SoundClass soundClass;

    public music(Context con) {

        mAudioManager = (AudioManager) con.getSystemService(Context.AUDIO_SERVICE);
        max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Overwrites the device's music volume at startup. setDecibel passes
        // AudioManager.FLAG_SHOW_UI, so its changes show the system volume panel.
        volume = 8;
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) volume, AudioManager.FLAG_ALLOW_RINGER_MODES);
        soundClass = new SoundClass(con);
        isStop = false;

    }

    /**
     * Steps volume by i and clamps it to 0..max; with volume 8, max 15 and i 10, volume becomes
     * 15.
     */
    public void setDecibel(int i) {
        volume += i;
        if (volume > max) {
            volume = max;
        } else if (volume < 0) {
            volume = 0;
        }
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) volume, AudioManager.FLAG_SHOW_UI);
    }

    /**
     * 游戏音乐
     *
     * @param _con
     * @param id
     * @param isRepeting
     */
    public static MediaPlayer InitGameSound(Context _con, int id, boolean isRepeting) {
        MediaPlayer Player;
        // Only one music player is kept, and the previous one is released before it is replaced.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        Player = MediaPlayer.create(_con, id);
        Player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        Player.setVolume(1, 1);
        Player.setLooping(isRepeting);
        // While music is marked stopped, the new player is stopped too, so the next playMusic
        // prepares it before starting.
        if (isStop) {
            Player.stop();
        }
        mPlayer = Player;
        return Player;
    }

    /**
     * 清除音乐
     */
    public static void clear() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
        if (soundClass != null) {
            soundClass.StopSound();
            soundClass.release();
            soundClass = null;
        }
    }

    /**
     * 停止Music
     */
    public static void stopMusic() {
        // Nothing happens unless music is playing. soundClass must not be null here, which means
        // this may not be called after clear.
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
                isStop = true;
                soundClass.StopSound();
            }
        }
    }

    /**
     * 开始Music
     */
    public static void playMusic() {
        if (mPlayer != null) {
            if (IsPlayer) {
                try {
                    // A stopped MediaPlayer has to be prepared again before start.
                    if (isStop) {
                        mPlayer.prepare();
                        isStop = false;
                    }
                    mPlayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
