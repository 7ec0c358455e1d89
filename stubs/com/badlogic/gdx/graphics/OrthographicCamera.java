/* Stand-in for libGDX (engine and renderer, not rebuilt here): only the members this game calls. */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;

public class OrthographicCamera {
	public float viewportWidth, viewportHeight;
	public final Vector3 position = new Vector3();
	private boolean yDown;

	public OrthographicCamera(float viewportWidth, float viewportHeight) {
		this.viewportWidth = viewportWidth;
		this.viewportHeight = viewportHeight;
	}

	/** Centres the camera on a viewport of this size, its y axis up unless yDown. */
	public void setToOrtho(boolean yDown, float viewportWidth, float viewportHeight) {
		this.yDown = yDown;
		this.viewportWidth = viewportWidth;
		this.viewportHeight = viewportHeight;
		position.set(viewportWidth / 2, viewportHeight / 2, 0);
	}

	/** Turns a point on the screen (pixels, y down) into the camera's world point. */
	public Vector3 unproject(Vector3 screen) {
		float width = Gdx.graphics.getWidth(), height = Gdx.graphics.getHeight();
		float y = yDown ? screen.y : height - screen.y - 1;
		screen.x = position.x - viewportWidth / 2 + screen.x * viewportWidth / width;
		screen.y = position.y - viewportHeight / 2 + y * viewportHeight / height;
		return screen;
	}
}
