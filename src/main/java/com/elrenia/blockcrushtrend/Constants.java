package com.elrenia.blockcrushtrend;

public class Constants {

	public static final int MAX_DELAY = 4000;
	/**
	 * The message that the menus' leaf timers send to their handlers.
	 */
	public static final int EMPTY_MESSAGE_WHAT = 1;
	public static final int ANIM_DURATION = 10000;
}
