/*
 * Plays each of the four modes through its real activity under Robolectric. Host starts the game
 * and the board manager is read from the activity's gameComponent field. Colours are written
 * straight into the manager's pos grid, and taps go to the board view, so they take the same touch
 * path as a player's. Host.idle and Host.realTime then let frames run before the tests check the
 * grid, the score, the counters and the pass, time_bonus and score extras handed to LevelUp. The
 * tests treat row 0 as the bottom row.
 */
package com.elrenia.libgdxStuff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elrenia.blockcrushtrend.ChallengeActivity;
import com.elrenia.blockcrushtrend.ClassicActivity;
import com.elrenia.blockcrushtrend.EndlessActivity;
import com.elrenia.blockcrushtrend.Host;
import com.elrenia.blockcrushtrend.LevelUp;
import com.elrenia.blockcrushtrend.R;
import com.elrenia.blockcrushtrend.TimedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The four boards, played through their screens: taps on the board view reach the grid. */
@RunWith(RobolectricTestRunner.class)
public class BoardsTest {

	/** Puts a row of one colour at (row, col), ringed by another colour. */
	static void group(int[][] pos, int row, int col, int length, int colour) {
		// Rings the run so that only the run has its colour. For example, row 0, col 4, length 3,
		// colour 0 gives 0 at (0,4) to (0,6) and 1 at (0,3), (0,7) and (1,3) to (1,7); row -1 is
		// dropped by the bounds check. (colour + 1) % 3 always differs from colour for colours 0
		// to 2, so a tap crushes exactly length blocks.
		for (int r = row - 1; r <= row + 1; r++) {
			for (int c = col - 1; c <= col + length; c++) {
				if (r >= 0 && r < C.RAWS && c >= 0 && c < C.COLUMNS) {
					pos[r][c] = r == row && c >= col && c < col + length ? colour : (colour + 1) % 3;
				}
			}
		}
	}

	/** Taps the middle of a cell, in screen pixels (y down). */
	static void tap(View board, int[] x, int[] y, int row, int col) {
		// x and y hold cell edges, so the midpoint of x[col] to x[col + 1] keeps the tap off a
		// border. World y grows upward, and height - 1 - y turns it into the y-down screen row the
		// view receives.
		float worldX = (x[col] + x[col + 1]) / 2f, worldY = (y[row] + y[row + 1]) / 2f;
		Host.tap(board, worldX, board.getHeight() - 1 - worldY);
	}

	/**
	 * Reads the intent of the LevelUp screen that Host.next finds after the game; its extras carry
	 * the outcome.
	 */
	static Intent result(Activity game) {
		return Host.next(game, LevelUp.class).getIntent();
	}

	@Test
	public void classicCrushesGroupsAndPassesOnceTheCoinsReachTheirBoxes() {
		ClassicActivity game = Host.game(C.CLASSIC, true, ClassicActivity.class).get();
		assertEquals(View.GONE, game.findViewById(R.id.splash).getVisibility());
		View board = Host.board(game, R.id.classic_play_frame);
		ClassicArrayManager m = ((ClassicGameView) Host.field(game, "gameComponent")).manager;

		group(m.pos, 0, 4, 3, 0);
		tap(board, m.x, m.y, 0, 5);
		assertEquals(C.NIL, m.pos[0][4]);
		assertEquals(C.NIL, m.pos[0][6]);
		// Three blocks at 50 points each.
		assertEquals(150, m.totalScore);
		// Each crushed block counts its colour's box down from TargetBlocks.
		assertEquals(m.TargetBlocks - 3, m.blockCounter[0]);

		// A counter of 3 and three more crushed blocks bring that colour to zero, which the loop
		// below expects to bring in its coin.
		for (int colour = 0; colour < 3; colour++) {
			m.blockCounter[colour] = 3;
			group(m.pos, 0, 4, 3, colour);
			tap(board, m.x, m.y, 0, 5);
		}
		for (int colour = 0; colour < 3; colour++) {
			assertTrue(m.coin_introduced[colour]);
		}
		// Crush the blocks under each coin, so that it comes down to the bottom row and flies.
		for (int round = 0; round < 20 && !(m.coin_passed[0] && m.coin_passed[1] && m.coin_passed[2]); round++) {
			// At most 20 rounds, each letting a second of frames run and ending early once all
			// three coins have passed.
			Host.idle(1000);
			for (int col = 0; col < C.COLUMNS; col++) {
				// Finds the lowest cell from row 1 up holding a value from 11 to 16; a value in
				// row 0 has nothing beneath it to crush.
				for (int row = 1; row < C.RAWS; row++) {
					if (m.pos[row][col] >= 11 && m.pos[row][col] <= 16) {
						for (int r = 0; r < row; r++) {
							m.pos[r][col] = 0;
						}
						// Row 0 is also set to colour 0 from two columns left to two right, so the
						// group has at least three blocks when only one lies under the value: a
						// value at (1,0) gives (0,0), (0,1) and (0,2).
						for (int c = Math.max(0, col - 2); c <= Math.min(C.COLUMNS - 1, col + 2); c++) {
							m.pos[0][c] = 0;
						}
						tap(board, m.x, m.y, 0, col);
						// Only the lowest such value per column is handled in a round, since the
						// tap changes the grid.
						break;
					}
				}
			}
		}
		Host.idle(2000);
		Intent levelUp = result(game);
		assertTrue(levelUp.getBooleanExtra("pass", false));
		assertTrue(levelUp.getIntExtra("time_bonus", 0) > 0);
		assertEquals(m.totalScore, levelUp.getLongExtra("score", 0));
	}

	@Test
	public void classicTimeOutFailsTheLevel() {
		ClassicActivity game = Host.game(C.CLASSIC, true, ClassicActivity.class).get();
		// tManager is static, so this reaches the running game's clock; 1000 seconds is far past
		// the level's time, and 100 ms of frames let the game see it.
		ClassicGameView.tManager.LessTime(1000);
		Host.idle(100);
		assertFalse(result(game).getBooleanExtra("pass", true));
	}

	@Test
	public void theGridSitsCsSpaceAboveTheBottomMargin() {
		ClassicActivity game = Host.game(C.CLASSIC, true, ClassicActivity.class).get();
		ClassicArrayManager m = ((ClassicGameView) Host.field(game, "gameComponent")).manager;
		// 6/720 of the screen height, cut to whole pixels: 1280 pixels gives 10. The positive
		// check keeps the equality below from passing with the gap left out.
		int space = (int) (game.getResources().getDisplayMetrics().heightPixels * 6f / 720);
		assertTrue(space > 0);
		assertEquals(TextureManager.bottomMargin - space, m.y[0]);
	}

	@Test
	public void challengePassesWhenTheBarReachesItsTarget() {
		ChallengeActivity game = Host.game(C.CHALLENGE, true, ChallengeActivity.class).get();
		View board = Host.board(game, R.id.challenge_play_frame);
		ChallengeArrayManager m = ((ChallengeGameView) Host.field(game, "gameComponent")).manager;
		// Three short of the target, so one group of three should reach it exactly.
		m.total_crushed = m.TargetBlocks - 3;
		group(m.pos, 2, 6, 3, 1);
		tap(board, m.x, m.y, 2, 6);
		assertEquals(m.TargetBlocks, m.total_crushed);
		Host.idle(2000);
		Intent levelUp = result(game);
		assertTrue(levelUp.getBooleanExtra("pass", false));
		assertTrue(levelUp.getIntExtra("time_bonus", 0) > 0);
	}

	/**
	 * Counts rows upward from row 0 to the first empty one, so it relies on filled rows being
	 * contiguous from the bottom.
	 */
	static int filledRows(TimedArrayManager m) {
		int rows = 0;
		while (rows < C.RAWS && !m.isRawEmpty(rows)) {
			rows++;
		}
		return rows;
	}

	@Test
	public void timedRaisesARowEveryFiveSecondsAndPassesOnItsTarget() throws Exception {
		TimedActivity game = Host.game(C.TIMED, true, TimedActivity.class).get();
		View board = Host.board(game, R.id.timed_play_frame);
		TimedArrayManager m = ((TimedGameView) Host.field(game, "gameComponent")).manager;
		int rows = filledRows(m);
		// 5.3 seconds of real time leaves 300 ms past the five-second interval for the new row to
		// arrive.
		Host.realTime(5300);
		assertEquals(rows + 1, filledRows(m));
		assertTrue(((TextView) game.findViewById(R.id.target_txt)).getText().toString().contains(String.valueOf(m.TargetBlocks)));

		// Here TargetBlocks counts down as blocks are crushed, so one group of three should bring
		// 3 to 0 and pass the level.
		m.TargetBlocks = 3;
		group(m.pos, 0, 3, 3, 2);
		tap(board, m.x, m.y, 0, 3);
		assertEquals(0, m.TargetBlocks);
		Host.idle(1500);
		Intent levelUp = result(game);
		assertTrue(levelUp.getBooleanExtra("pass", false));
		assertTrue(levelUp.getIntExtra("time_bonus", 0) > 0);
	}

	@Test
	public void timedEndsWhenARowComesWithTheTopRowFull() {
		TimedActivity game = Host.game(C.TIMED, true, TimedActivity.class).get();
		TimedArrayManager m = ((TimedGameView) Host.field(game, "gameComponent")).manager;
		// Fills every top-row cell and empties row 1, then expects the game over after a second of
		// frames and LevelUp to report a failure.
		for (int col = 0; col < C.COLUMNS; col++) {
			m.pos[C.RAWS - 1][col] = 1;
			m.pos[1][col] = C.EMPTY;
		}
		Host.idle(1000);
		assertTrue(m.gameOver);
		assertFalse(result(game).getBooleanExtra("pass", true));
	}

	@Test
	public void endlessShowsAndSavesTheScoreAsItGoes() {
		EndlessActivity game = Host.game(C.ENDLESS, true, EndlessActivity.class).get();
		View board = Host.board(game, R.id.endless_play_frame);
		EndlessArrayManager m = ((EndlessGameView) Host.field(game, "gameComponent")).manager;
		group(m.pos, 3, 2, 4, 0);
		tap(board, m.x, m.y, 3, 4);
		assertEquals(200, m.totalScore);
		Host.idle(600);
		// Four blocks at 50 points each, shown zero-padded to six digits and also saved as the
		// mode's score.
		assertEquals("000200", ((TextView) game.findViewById(R.id.score_txt)).getText().toString());
		assertEquals(200, PreferenceManager.getScore());

		// A cell's clear ends under a bomb that is still going off: the column drops past the bomb.
		int j = C.COLUMNS - 1;
		// Column j from row 1 up holds a cell being cleared, the value 109, then blocks 1 and 2.
		m.pos[1][j] = C.NIL;
		m.Animation_Counter[1][j] = 11;
		m.pos[2][j] = 109;
		m.pos[3][j] = 1;
		m.pos[4][j] = 2;
		Host.idle(20);
		// After 20 ms, block 1 has dropped into row 1 past row 2, which still holds 109, and block
		// 2 has moved down to row 3.
		assertEquals(1, m.pos[1][j]);
		assertEquals(109, m.pos[2][j]);
		assertEquals(2, m.pos[3][j]);
	}
}
