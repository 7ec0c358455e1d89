/*
 * Prepares grids outside any screen. setUp loads the audio, serves Gdx file reads from the app's
 * assets, sets C to 1196x720 and builds the sprites; it must run before classic or challenge lays
 * out a grid. Those methods fill the grid with a pattern free of groups, and touch taps a cell's
 * centre.
 */
package com.elrenia.libgdxStuff;

import android.content.Context;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.elrenia.blockcrushtrend.Host;

import org.robolectric.RuntimeEnvironment;

/** A board's grid without its screen: the audio, the assets and a laid-out 1196x720 grid. */
final class Boards {
	static final int W = 1196, H = 720;

	static void setUp() {
		Context app = RuntimeEnvironment.getApplication();
		Host.sound(app);
		Gdx.files = path -> new FileHandle(app.getAssets(), path);
		C.w = W;
		C.h = H;
		new TextureManager(W, H);
		TextureManager.create_sprite();
	}

	/** Colours 0 to 2 with no two neighbours alike, so nothing is a group. */
	static void plain(int[][] pos) {
		for (int r = 0; r <= C.RAWS; r++) {
			for (int c = 0; c <= C.COLUMNS; c++) {
				// Side neighbours differ by one in r + c, so their colours differ. The bounds are
				// inclusive, so pos needs one more row and column than count reads.
				pos[r][c] = (r + c) % 3;
			}
		}
	}

	static float x(int[] x, int col) {
		// Centre of column col: edges 100 and 200 give 150.
		return (x[col] + x[col + 1]) / 2f;
	}

	static float y(int[] y, int row) {
		return (y[row] + y[row + 1]) / 2f;
	}

	static int count(int[][] pos, int code) {
		int n = 0;
		for (int r = 0; r < C.RAWS; r++) {
			for (int c = 0; c < C.COLUMNS; c++) {
				n += pos[r][c] == code ? 1 : 0;
			}
		}
		return n;
	}

	static ClassicArrayManager classic() {
		ClassicArrayManager m = new ClassicArrayManager();
		m.Calculate(W, H);
		plain(m.pos);
		return m;
	}

	static ChallengeArrayManager challenge() {
		ChallengeArrayManager m = new ChallengeArrayManager();
		m.Calculate(W, H);
		plain(m.pos);
		return m;
	}

	static void touch(ClassicArrayManager m, int row, int col) {
		m.handleTouch(x(m.x, col), y(m.y, row));
	}
}
