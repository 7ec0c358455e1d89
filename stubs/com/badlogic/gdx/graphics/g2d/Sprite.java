/* Stand-in for libGDX (engine and renderer, not rebuilt here): only the members this game calls. */
package com.badlogic.gdx.graphics.g2d;

/** Keeps its size, origin and position; drawing paints nothing. */
public class Sprite {
	private float x, y, width, height, originX, originY;

	public Sprite(TextureRegion region) {
		setSize(region.width, region.height);
		setOrigin(width / 2, height / 2);
	}

	public void setSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public void setOrigin(float originX, float originY) {
		this.originX = originX;
		this.originY = originY;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void translateX(float amount) {
		x += amount;
	}

	public void translateY(float amount) {
		y += amount;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void draw(SpriteBatch batch) {
	}
}
