/* Stand-in for libGDX (engine and renderer, not rebuilt here): only the members this game calls. */
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

/** Set by the backend when it hosts a listener. */
public class Gdx {
	public static Graphics graphics;
	public static Input input;
	public static Files files;
	public static GL20 gl;
}
