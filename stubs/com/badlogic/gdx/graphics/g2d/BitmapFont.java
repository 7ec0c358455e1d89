/* Stand-in for libGDX (engine and renderer, not rebuilt here): only the members this game calls. */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

/** Loads the font's description and its page; drawing paints nothing. */
public class BitmapFont {
	private final Texture page;

	public BitmapFont(FileHandle fontFile, FileHandle imageFile, boolean flip) {
		if (!fontFile.readString().startsWith("info ")) {
			throw new RuntimeException("Error loading font file: " + fontFile.path());
		}
		page = new Texture(imageFile);
	}

	public void draw(SpriteBatch batch, CharSequence text, float x, float y) {
	}

	public void dispose() {
		page.dispose();
	}
}
