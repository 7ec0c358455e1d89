package com.elrenia.blockcrushtrend;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
