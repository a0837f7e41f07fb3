/*
 * Key-value settings store over Android SharedPreferences. Every method opens the same private
 * file named PREFNAME, so all keys share one namespace. Each save commits synchronously and
 * ignores the result. The string constants name stored entries, and each load supplies its own
 * default for a missing key.
 */
package com.yd.wg;

import android.content.Context;
import android.content.SharedPreferences;

public class Pref {
	public static final String PREFNAME = "MUSICTAP";
	

	public static final String SONGCOUNTER = "songcounter";
	public static final String savePlayCount="savePlayCount";
	public static final String IsZhenDong = "_zhen_dong";
	public static final String IsTeXiao = "_texiao";
	public static final String IsPingLun="pinglunyouxi";
	
	public static final String useEditFirst="useEditFirst";//第一次使用编辑器（编辑器提示）
	
	
	public final static String score="_score";//玩家分数（计算最高得分）
	public static final String GameSpeed="_game_speed";//游戏速度
	public static final String languageVersion="languageVersion";//语言版本

	
	static final String ZHENDONG = "zhen";
	public static final String UserData="userData";
	
	public static final String Coin="coin";
	
	/**
	 * Language codes; these fields are not final. loadLanguageVersion returns -1, which is none of
	 * these, when nothing has been saved.
	 */
	public static int china = 0;
	public static int english = 1;
	public static int other = 2;

	public static int loadLanguageVersion(Context con) {
		SharedPreferences sp = con.getSharedPreferences(PREFNAME,
				Context.MODE_PRIVATE);
		return sp.getInt(languageVersion, -1);
	}

	/**
	 * Uses the global GameMIDlet._con rather than a passed Context, so that field must be set
	 * before this is called.
	 */
	public static void saveLanguageVersion(int versionID) {
		SharedPreferences sp = GameMIDlet._con.getSharedPreferences(PREFNAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putInt(languageVersion, versionID);
		ed.commit();
	}

	public static void SaveInt(Context context, String tips, int score) {
		SharedPreferences sp = context.getSharedPreferences(PREFNAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putInt(tips, score);
		ed.commit();
	}

	public static int loadInt(Context context, String tips, int i) {
		SharedPreferences sp = context.getSharedPreferences(PREFNAME,
				Context.MODE_PRIVATE);
		return sp.getInt(tips, i);
	}

	public static void saveZD(Context context, boolean s) {
		SharedPreferences sp = context.getSharedPreferences(PREFNAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putBoolean(ZHENDONG, s);
		ed.commit();
	}

	public static boolean loadZD(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREFNAME,
				Context.MODE_PRIVATE);
		// The vibration setting defaults to on when it has never been saved.
		return sp.getBoolean(ZHENDONG, true);
	}

	public static void saveBoolean(Context con, String tips, boolean b) {
		SharedPreferences sp = con.getSharedPreferences(PREFNAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putBoolean(tips, b);
		ed.commit();
	}

	public static boolean loadBoolean(Context con, String tips) {
		SharedPreferences sp = con.getSharedPreferences(PREFNAME,
				Context.MODE_PRIVATE);
		// Missing boolean keys read as true, so a setting that has never been saved counts as
		// enabled.
		return sp.getBoolean(tips, true);
	}

	public static void saveFloat(Context context, String tips, Float b) {
		SharedPreferences sp = context.getSharedPreferences(PREFNAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putFloat(tips, b);
		ed.commit();
	}

	public static float loadFloat(Context context, String tips) {
		SharedPreferences sp = context.getSharedPreferences(PREFNAME,
				Context.MODE_PRIVATE);
		// Missing float keys read as 25.
		return sp.getFloat(tips, 25);
	}
	

	public static void saveSroce(Context con, String tips,String tip, int b)
	{
		SharedPreferences sp = con.getSharedPreferences(PREFNAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		// The key is the two strings joined: tips "3" with tip score gives "3_score".
		ed.putInt(tips+tip, b);
		ed.commit();
	}

	public static int loadSroce(Context con, String tips,String tip)
	{
		SharedPreferences sp = con.getSharedPreferences(PREFNAME,
				Context.MODE_PRIVATE);
		// For the score suffix a missing entry reads -10000000, so any real score compares higher.
		// Other suffixes default to 0.
		return tip.equals(score)?sp.getInt(tips+ tip, -10000000):sp.getInt(tips+ tip, 0);
	}

	public static void saveSroce(Context con, String tips, int b)
	{
		SharedPreferences sp = con.getSharedPreferences(PREFNAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putInt(tips, b);
		ed.commit();
	}

	/**
	 * Same key space as loadInt, but a missing key reads 0.
	 */
	public static int loadSroce(Context con, String tips) {
		SharedPreferences sp = con.getSharedPreferences(PREFNAME,
				Context.MODE_PRIVATE);
		return sp.getInt(tips, 0);
	}

	public static void clear(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREFNAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		// Removes every key in the file, including language, volume and music settings.
		ed.clear();
		ed.commit();
	}

	public static void saveVolume(Context con, float b) {
		SharedPreferences sp = con.getSharedPreferences(PREFNAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putFloat("Volume", b);
		ed.commit();
	}

	public static float loadVolume(Context con) {
		SharedPreferences sp = con.getSharedPreferences(PREFNAME,
				Context.MODE_PRIVATE);
		// Volume defaults to 6 when it has never been saved. The key "Volume" is not among the
		// constants.
		return sp.getFloat("Volume", 6);
	}

	public static String loadString(Context con, String tips) {
		SharedPreferences sp = con.getSharedPreferences(PREFNAME,
				Context.MODE_PRIVATE);
		// Returns null for a missing key, so callers must check the result before use.
		return sp.getString(tips, null);
	}

	public static void saveString(Context con, String tips, String b) {
		SharedPreferences sp = con.getSharedPreferences(PREFNAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putString(tips, b);
		ed.commit();
	}
}
