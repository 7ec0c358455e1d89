/*
 * Shared static settings for the game: the screen size w and h that the two scaling helpers read,
 * the grid size, the integer cell codes stored in the board array, animation codes and game mode
 * numbers. The codes are compared with == and used as switch cases by the board logic, so each
 * value must stay distinct within its group.
 */
package com.elrenia.libgdxStuff;

public class C {
	public static int w, h;
	public static void dis(String a) {
			System.out.println(a);
	}	
	public static int up = 255, down = 50;
	public static float top = 21, bottom = 16;
	public static int RAWS = 8, COLUMNS = 16;
	static int EMPTY = -2, EGGS = 6, NIL = -1;
	static final int ANIMATION = 100;
	static int POWERRATIO = 150;
	/**
	 * Scales proportionally from a width of 1196 to the current w, truncating to int; with w =
	 * 2392, getWidth(100) returns 200. getHeight does the same against 720 and h.
	 */
	public static int getWidth(float width) {
		return (int) (w * width / 1196);
	}

	public static int getHeight(float height) {
		return (int) (h * height / 720);
	}
	public static boolean isVisible = true;
	/**
	 * Codes 0 to 5 are plain colours; board code tests rely on that range, so a power code must
	 * stay above 5.
	 */
	static final int COLOR1 = 0, COLOR2 = 1, COLOR3 = 2, COLOR4 = 3, COLOR5 = 4, COLOR6 = 5,
			BLAST9 = 6, DISCHARGE_RAW = 7, DISCHARGE_COLUMN = 8, BOMB = 9,
			COLORBOMB = 10, COIN = 11, COIN1 = 11, COIN2 = 12, COIN3 = 13,
			COIN4 = 14, COIN5 = 15, COIN6 = 16;
	/**
	 * Each animation code is ANIMATION plus its power code, so BLAST9_ANIMATION is 106.
	 */
	static final int BLAST9_ANIMATION = ANIMATION + BLAST9, DISCHARGE_RAW_ANIMATION = ANIMATION + DISCHARGE_RAW,// It will be past of Animation;
			DISCHARGE_COLUMN_ANIMATION = ANIMATION + DISCHARGE_COLUMN, BOMB_ANIMATION = ANIMATION + BOMB,
			COLORBOMB_ANIMATION = ANIMATION + COLORBOMB;
	static final int DANGERBOMB = 112, LESS5BOMB = 113, PLUS5BOMB = 114;
	static final int DANGER_ANIMATION = 31, LESS_5_ANIMATION = 32, PLUS_5_ANIMATION = 33;
	static final int COMING1 = 300, COMING2 = 301, COMING3 = 302, COMING4 = 303, COMING5 = 304;
	public static final int CLASSIC = 1, CHALLENGE = 2, TIMED = 3, ENDLESS = 4;
	public static boolean isLarge = false;
}
