/* Stand-in for libGDX (engine and renderer, not rebuilt here): only the members this game calls. */
package com.badlogic.gdx;

public interface Graphics {
	int getWidth();

	int getHeight();
}
