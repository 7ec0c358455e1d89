/* Stand-in for libGDX (engine and renderer, not rebuilt here): only the members this game calls. */
package com.badlogic.gdx.graphics;

public interface GL20 {
	int GL_COLOR_BUFFER_BIT = 0x00004000;

	void glClearColor(float red, float green, float blue, float alpha);

	void glClear(int mask);
}
