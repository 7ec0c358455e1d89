/*
 * Checks rules that differ by mode, on managers and views built without an activity. These cover
 * coins and the clock blocks in Classic, row adding and column closing in Timed, and the level
 * tables each view's reload takes from saved preferences. Classic's gameHandler and tManager are
 * static, so the test swaps in a recording Handler and a fresh TimeManager to read what the
 * manager sends and changes.
 */
package com.elrenia.libgdxStuff;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import com.elrenia.blockcrushtrend.ClassicActivity;
import com.elrenia.blockcrushtrend.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ModeRulesTest {

	@Before
	public void setUp() {
		Boards.setUp();
	}

	@Test
	public void aColoursCoinComesOnceItsCountReachesZeroAndOnlyOnce() {
		ClassicArrayManager m = Boards.classic();
		// Three more blocks of colour 0 bring the counter to zero and COIN1 into the top row; the
		// second crush shows it comes only once.
		m.blockCounter[0] = 3;
		m.pos[1][1] = m.pos[1][2] = m.pos[1][3] = 0;
		Boards.touch(m, 1, 1);
		assertEquals(1, Boards.count(m.pos, C.COIN1));
		assertEquals(0, Boards.count(m.pos, C.COIN2));
		int coin = Arrays.asList(box(m.pos[C.RAWS - 1])).indexOf(C.COIN1);
		assertTrue(coin >= 0);

		m.pos[3][1] = m.pos[3][2] = m.pos[3][3] = 0;
		Boards.touch(m, 3, 1);
		assertEquals(1, Boards.count(m.pos, C.COIN1));
	}

	/**
	 * Arrays.asList on an int[] would give a one-element list holding the array, so the row is
	 * boxed for indexOf to find an Integer.
	 */
	private static Integer[] box(int[] row) {
		Integer[] boxed = new Integer[row.length];
		for (int i = 0; i < row.length; i++) {
			boxed[i] = row[i];
		}
		return boxed;
	}

	@Test
	public void theDangerBlockEndsTheGameAndTheClockBlocksTakeOrGiveFiveSeconds() {
		List<Integer> sent = new ArrayList<Integer>();
		// Records each message's what instead of handling it; Host.idle lets the main looper
		// deliver the danger block's message, expected as 6.
		ClassicActivity.gameHandler = new Handler(Looper.getMainLooper(), msg -> sent.add(msg.what));
		// By these expectations a fresh manager holds 30 seconds: 30 - 5 = 25, then 25 + 5 = 30.
		ClassicGameView.tManager = new TimeManager();
		ClassicArrayManager m = Boards.classic();
		m.pos[2][2] = C.DANGERBOMB;
		m.pos[2][4] = C.LESS5BOMB;
		m.pos[2][6] = C.PLUS5BOMB;

		Boards.touch(m, 2, 2);
		Host.idle(10);
		assertEquals(Arrays.asList(6), sent);
		Boards.touch(m, 2, 4);
		assertEquals(25, ClassicGameView.tManager.total);
		assertEquals(C.LESS_5_ANIMATION, m.pos[2][4]);
		Boards.touch(m, 2, 6);
		assertEquals(30, ClassicGameView.tManager.total);
		assertEquals(C.PLUS_5_ANIMATION, m.pos[2][6]);
	}

	/**
	 * Rows below filledRows get the (r + c) % 3 pattern and the rest are EMPTY; Calculate sets up
	 * the layout first.
	 */
	private static TimedArrayManager timed(int filledRows) {
		TimedArrayManager m = new TimedArrayManager();
		m.Calculate(Boards.W, Boards.H);
		for (int r = 0; r < C.RAWS; r++) {
			for (int c = 0; c < C.COLUMNS; c++) {
				m.pos[r][c] = r < filledRows ? (r + c) % 3 : C.EMPTY;
			}
		}
		return m;
	}

	@Test
	public void aNewRowPushesTheBoardUpAndEndsTheGameWhenTheTopRowWasFull() {
		TimedArrayManager m = timed(3);
		int[] bottom = Arrays.copyOf(m.pos[0], C.COLUMNS);
		// The old bottom row moves to row 1 and a filled row takes row 0, so three filled rows
		// become four.
		m.add_newraw();
		assertArrayEquals(bottom, Arrays.copyOf(m.pos[1], C.COLUMNS));
		assertFalse(m.isRawEmpty(0));
		assertFalse(m.isRawEmpty(3));
		assertTrue(m.isRawEmpty(4));
		assertFalse(m.gameOver);

		m = timed(C.RAWS);
		// With every row filled, the game is expected to end when a new row is added.
		m.add_newraw();
		assertTrue(m.gameOver);
	}

	@Test
	public void anEmptyColumnIsClosedUpFromTheLeft() {
		TimedArrayManager m = timed(3);
		int[][] before = new int[3][];
		for (int r = 0; r < 3; r++) {
			before[r] = Arrays.copyOf(m.pos[r], C.COLUMNS);
			// Column 5 is emptied in all three filled rows; columns 0 to 4 should shift one place
			// right, leaving column 0 empty and column 6 as it was.
			m.pos[r][5] = C.EMPTY;
		}
		m.adjustscreen();
		assertTrue(m.iscolumnempty(0));
		for (int r = 0; r < 3; r++) {
			assertEquals(before[r][4], m.pos[r][5]);
			assertEquals(before[r][0], m.pos[r][1]);
			assertEquals(before[r][6], m.pos[r][6]);
		}
	}

	@Test
	public void oneRowLeftIsSeen() {
		assertTrue(timed(1).isOnly1Raw());
		assertFalse(timed(2).isOnly1Raw());
	}

	private static void stored(int mode, int level) {
		PreferenceManager.setGameMode(mode);
		// Stores one less than the level each expected row names, so reload is expected to load
		// the level after the stored one.
		PreferenceManager.putScore(0, level - 1);
	}

	@Test
	public void classicLevelsGrowTheirTargetTimeAndColoursByBand() {
		ClassicGameView view = new ClassicGameView();
		// Level, no_of_eggs, TargetBlocks and seconds; every 50 levels the target grows by 500 and
		// the time by 50.
		int[][] expected = { { 1, 3, 50, 30 }, { 51, 4, 550, 80 }, { 101, 5, 1050, 130 } };
		for (int[] band : expected) {
			stored(C.CLASSIC, band[0]);
			view.reload();
			assertEquals(band[1], view.manager.no_of_eggs);
			assertEquals(band[2], view.manager.TargetBlocks);
			assertEquals(band[3], ClassicGameView.tManager.total);
		}
	}

	@Test
	public void challengeLevelsGrowByBandAndByTheirCounterFromLevelTwelve() {
		ChallengeGameView view = new ChallengeGameView();
		// Level, the value given to setNo, TargetBlocks and seconds; level 13 with 1 is expected
		// 70 more in target and 5 more seconds than level 12.
		int[][] expected = { { 3, 0, 640, 65 }, { 6, 0, 1000, 90 }, { 12, 0, 1200, 110 }, { 13, 1, 1270, 115 } };
		for (int[] level : expected) {
			stored(C.CHALLENGE, level[0]);
			PreferenceManager.setNo(level[1]);
			view.reload();
			assertEquals(level[2], view.manager.TargetBlocks);
			assertEquals(level[3], ChallengeGameView.tManager.total);
		}
	}

	@Test
	public void timedLevelsGrowTheirTargetTimeAndColoursByBand() {
		TimedGameView view = new TimedGameView();
		// Level, no_of_eggs, TargetBlocks and seconds; from level 51 to 101 the target rises by
		// 250 and the time by 50.
		int[][] expected = { { 3, 3, 60, 32 }, { 51, 4, 300, 80 }, { 101, 5, 550, 130 } };
		for (int[] band : expected) {
			stored(C.TIMED, band[0]);
			view.reload();
			assertEquals(band[1], view.manager.no_of_eggs);
			assertEquals(band[2], view.manager.TargetBlocks);
			assertEquals(band[3], TimedGameView.tManager.total);
		}
	}
}
