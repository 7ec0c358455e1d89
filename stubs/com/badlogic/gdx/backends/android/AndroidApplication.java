/* Stand-in for libGDX (engine and renderer, not rebuilt here): only the members this game calls. */
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;

/**
 * Hosts one listener in a plain View: create() and resize() once the view has its size, then
 * render() about 60 times a second on the main thread while the activity is resumed. Touches go
 * to the input processor. Nothing is drawn.
 */
public class AndroidApplication extends Activity {
	private static final long FRAME_MILLIS = 16;
	private ApplicationListener listener;
	private GameView view;
	private boolean created, running;
	private final Handler frames = new Handler(Looper.getMainLooper());
	/**
	 * Renders on the main thread through a Handler every 16 ms, whereas libGDX renders on its own
	 * GL thread driven by a GLSurfaceView.
	 */
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			if (running) {
				if (created) {
					listener.render();
				}
				frames.postDelayed(this, FRAME_MILLIS);
			}
		}
	};

	public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
		this.listener = listener;
		view = new GameView(this);
		view.makeCurrent();
		return view;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (listener != null && !running) {
			view.makeCurrent();
			running = true;
			if (created) {
				listener.resume();
			}
			frames.post(frame);
		}
	}

	@Override
	protected void onPause() {
		if (listener != null && running) {
			running = false;
			frames.removeCallbacks(frame);
			if (created) {
				listener.pause();
			}
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (created) {
			listener.dispose();
		}
		super.onDestroy();
	}

	private class GameView extends View implements Graphics, Files, GL20 {
		private final TouchInput input = new TouchInput();

		GameView(Context context) {
			super(context);
		}

		void makeCurrent() {
			Gdx.graphics = this;
			Gdx.input = input;
			Gdx.files = this;
			Gdx.gl = this;
		}

		@Override
		protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
			super.onSizeChanged(width, height, oldWidth, oldHeight);
			if (!created) {
				listener.create();
				created = true;
			}
			listener.resize(width, height);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			input.touch(event);
			return true;
		}

		@Override
		public FileHandle internal(String path) {
			return new FileHandle(getContext().getAssets(), path);
		}

		/**
		 * Clears nothing in this stub, unlike libGDX.
		 */
		@Override
		public void glClearColor(float red, float green, float blue, float alpha) {
		}

		@Override
		public void glClear(int mask) {
		}
	}

	private static class TouchInput implements Input {
		private InputProcessor processor;
		private int touchX, touchY;

		void touch(MotionEvent event) {
			touchX = (int) event.getX();
			touchY = (int) event.getY();
			if (processor == null) {
				return;
			}
			// Only single-touch down, move and up reach the processor, always as pointer 0 and
			// button 0; libGDX also reports further pointers with their own indices.
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				processor.touchDown(touchX, touchY, 0, 0);
				break;
			case MotionEvent.ACTION_MOVE:
				processor.touchDragged(touchX, touchY, 0);
				break;
			case MotionEvent.ACTION_UP:
				processor.touchUp(touchX, touchY, 0, 0);
				break;
			}
		}

		@Override
		public void setInputProcessor(InputProcessor processor) {
			this.processor = processor;
		}

		@Override
		public int getX() {
			return touchX;
		}

		@Override
		public int getY() {
			return touchY;
		}
	}
}
