/*
 * Keeps the game's saved settings and per-mode progress in one private SharedPreferences file.
 * When the Android Application is created, it opens that file, raises a launch counter and reads a
 * second counter into static fields. The static methods then read and write keys through those
 * shared fields, and every setter commits at once. Score, level and help keys are chosen by the
 * static gamemode, so onCreate must run before any of them is called.
 */
package com.elrenia.libgdxStuff;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

public class PreferenceManager extends Application {
	static SharedPreferences preferences;
	static SharedPreferences.Editor prefEditor;
	TextureManager tm;
	DisplayMetrics displaymetrics;
	/**
	 * gamemode starts at 0 and changes only in setGameMode; putScore, getScore, getLevel and the
	 * help methods use it to pick a key set.
	 */
	static int gamemode = 0, counter, classicCounter;
	static Boolean FULL = false;
	static boolean start = false;	
	static boolean completeAnimation= false;
	@Override
	public void onCreate() {
		super.onCreate();
	
		preferences = getSharedPreferences("myGamePreferences", MODE_PRIVATE);
		prefEditor = preferences.edit();
		// The default is 1 and 1 is added before saving, so the first launch stores 2 and each
		// later onCreate adds one more.
		counter = preferences.getInt("Counter", 1);
		counter += 1;
		prefEditor.putInt("Counter", counter);
		prefEditor.commit();
		classicCounter = preferences.getInt("CLASSICCOUNTER", 1);
	}
	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	/**
	 * Writes the level and score under the current mode's keys, replacing any earlier values. For
	 * an unknown mode nothing is written, but commit still runs.
	 */
	public static void putScore(long score, int level) {
		if (gamemode == C.CLASSIC) {
			prefEditor.putInt("ClassicLevel", level);
			prefEditor.putLong("ClassicScore", score);	
			
		}else if(gamemode == C.ENDLESS) {
			prefEditor.putInt("EndlessLevel", level);
			prefEditor.putLong("EndlessScore", score);
		}else if(gamemode == C.TIMED) {
			prefEditor.putInt("TimedLevel", level);
			prefEditor.putLong("TimedScore", score);
		}else if(gamemode == C.CHALLENGE) {
			prefEditor.putInt("ChallengeLevel", level);
			prefEditor.putLong("ChallengeScore", score);
		}else {System.out.println("Invalid Game Mode at PUT SCORE FUNCTION IN PREFERENCE_MANAGER");}	
		prefEditor.commit();
	}
	public static void putHelpStatus(boolean status) {
		if (gamemode == C.CLASSIC) {
			prefEditor.putBoolean("ClassicHelp", status);
		}else if(gamemode == C.ENDLESS) {
			prefEditor.putBoolean("EndlessHelp", status);
		}else if(gamemode == C.TIMED) {
			prefEditor.putBoolean("TimedHelp", status);
		}else if(gamemode == C.CHALLENGE) {
			prefEditor.putBoolean("ChallengeHelp", status);
		}else {System.out.println("someproblem is in help setting"+status);}	
		prefEditor.commit();
	}
	/**
	 * Defaults to true, so help shows for a mode until putHelpStatus(false) is stored. An unknown
	 * mode returns false.
	 */
	public static boolean getHelpStatus() {
		if (gamemode == C.CLASSIC) {
			return preferences.getBoolean("ClassicHelp", true);
		}else if(gamemode == C.ENDLESS) {
			return preferences.getBoolean("EndlessHelp", true);
		}else if(gamemode == C.TIMED) {
			return preferences.getBoolean("TimedHelp", true);
		}else if(gamemode == C.CHALLENGE) {
			return preferences.getBoolean("ChallengeHelp", true);
		}else {return false;}
	}	
	/**
	 * Returns 0 when no score is stored or the mode is unknown; getLevel below follows the same
	 * rule.
	 */
	public static long getScore() {
		if (gamemode == C.CLASSIC) {
			 return preferences.getLong("ClassicScore", 0);
		}else if(gamemode == C.ENDLESS) {
			return preferences.getLong("EndlessScore",0);
		}else if(gamemode == C.TIMED) {
			return preferences.getLong("TimedScore", 0);
		}else if(gamemode == C.CHALLENGE) {
			return preferences.getLong("ChallengeScore", 0);
		}else {System.out.println("some problem is there"); return 0;}
		
	}
	public static int getLevel() {
		if (gamemode == C.CLASSIC) {
			return preferences.getInt("ClassicLevel", 0);
		}else if(gamemode == C.ENDLESS) {
			return preferences.getInt("EndlessLevel",0);
		}else if(gamemode == C.TIMED) {
			return preferences.getInt("TimedLevel", 0);
		}else if(gamemode == C.CHALLENGE) {
			return preferences.getInt("ChallengeLevel", 0);
		}else {System.out.println("someproblem is there"); return 0;}
	}
				
	public static void setNo(int no) {
		prefEditor.putInt("No", no);
		prefEditor.commit();
	}

	public static int getNo() {
		return preferences.getInt("No", 0);
	}

	/**
	 * Updates both the in-memory field and the stored "GameMode" key, so the two agree after this
	 * call.
	 */
	public static void setGameMode(int mode) {
		gamemode = mode;
		prefEditor.putInt("GameMode", mode);
		prefEditor.commit();
	}


	/**
	 * Reads only the stored value, falling back to C.CLASSIC. This class never copies that value
	 * into gamemode; only setGameMode does.
	 */
	public static int getGameMode() {
		return preferences.getInt("GameMode", C.CLASSIC);
	}

	/**
	 * setFull and disableFull write the same "FULL" key, and isFull reads it with a default of
	 * false.
	 */
	public static void setFull() {
		prefEditor.putBoolean("FULL", true);
		prefEditor.commit();
	}

	public static Boolean isFull() { 
		return preferences.getBoolean("FULL", false);
	}

	public static void disableFull() {
		prefEditor.putBoolean("FULL", false);
		prefEditor.commit();
	}

	public static void setMute(boolean mute) {
		prefEditor.putBoolean("MUTE", mute);
		prefEditor.commit();
	}

	public static boolean getMute() {
		return preferences.getBoolean("MUTE", false);
	}

	public static void setFirst(boolean first) {
		prefEditor.putBoolean("First", first);
		prefEditor.commit();
	}

	public static boolean getFirst() {
		return preferences.getBoolean("First", true);
	}

	public static void setRemove(boolean remove) {
		prefEditor.putBoolean("REMOVE", remove);
		prefEditor.commit();
	}

	public static boolean getRemove() {
		return preferences.getBoolean("REMOVE", false);
	}

}
