/* Stand-in for libGDX (engine and renderer, not rebuilt here): only the members this game calls. */
package com.badlogic.gdx.graphics.g2d;

/** Nothing is rendered. */
public class SpriteBatch {
	public void begin() {
	}

	public void end() {
	}

	public void dispose() {
	}
}
