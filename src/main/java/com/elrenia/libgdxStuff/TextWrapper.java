package com.elrenia.libgdxStuff;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A text drawn with a bitmap font at a fixed position.
 */
public class TextWrapper {
	String text;
	float x, y;

	public TextWrapper(String text, float x, float y) {
		this.text = text;
		this.x = x;
		this.y = y;
	}

	public void draw(SpriteBatch batch, BitmapFont font) {
		font.draw(batch, text, x, y);
	}
}
