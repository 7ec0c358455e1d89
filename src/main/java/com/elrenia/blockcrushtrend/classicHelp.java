package com.elrenia.blockcrushtrend;

/**
 * The help that a board opens on a mode's first level. Its game resumes the clock when it
 * closes.
 */
public class classicHelp extends Help {
}
