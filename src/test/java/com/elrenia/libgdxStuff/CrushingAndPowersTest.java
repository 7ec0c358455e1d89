/*
 * Tests crushing and the power blocks on board managers alone, with no activity. Boards.setUp runs
 * before each test, Boards.classic and Boards.challenge give managers, and Boards.touch or
 * handleTouch at Boards.x and Boards.y reach a cell. Untouched cells are expected to hold (row +
 * col) % 3. In that pattern no two side-by-side cells share a colour, so a lone tap crushes
 * nothing, and colours 3 to 5 written in group only with each other.
 */
package com.elrenia.libgdxStuff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrushingAndPowersTest {

	@Before
	public void setUp() {
		Boards.setUp();
	}

	@Test
	public void aGroupOfThreeIsClearedAndScoredFiftyEachAndAPairIsNot() {
		ClassicArrayManager m = Boards.classic();
		// An L of three cells in colour 3, which the pattern never uses, so the group is exactly
		// these three: 150 points.
		m.pos[2][3] = m.pos[2][4] = m.pos[3][4] = 3;
		m.pos[5][5] = m.pos[5][6] = 4;
		Boards.touch(m, 2, 3);
		assertEquals(C.NIL, m.pos[2][3]);
		assertEquals(C.NIL, m.pos[3][4]);
		assertEquals(150, m.totalScore);
		assertEquals(m.TargetBlocks - 3, m.blockCounter[3]);

		// A pair is below the minimum of three, so it stays and the score does not move.
		Boards.touch(m, 5, 5);
		assertEquals(4, m.pos[5][5]);
		assertEquals(4, m.pos[5][6]);
		assertEquals(150, m.totalScore);
	}

	@Test
	public void inChallengeAMissCostsTwentyAndNeverGoesBelowZero() {
		ChallengeArrayManager m = Boards.challenge();
		m.total_crushed = 30;
		// (1,1) holds (1 + 1) % 3 = 2 with no same-coloured neighbour, so the tap misses: 30 - 20
		// gives 10, then 10 - 20 stops at 0.
		m.handleTouch(Boards.x(m.x, 1), Boards.y(m.y, 1));
		assertEquals(10, m.total_crushed);
		m.handleTouch(Boards.x(m.x, 1), Boards.y(m.y, 1));
		assertEquals(0, m.total_crushed);
		m.pos[1][1] = m.pos[1][2] = m.pos[1][3] = 5;
		m.handleTouch(Boards.x(m.x, 2), Boards.y(m.y, 1));
		assertEquals(3, m.total_crushed);
	}

	@Test
	public void theFillFollowsOneColourAndStopsAtTheEdges() {
		ClassicArrayManager m = Boards.classic();
		int top = C.RAWS - 1, right = C.COLUMNS - 1;
		// An L along the top right corner, a block of another colour inside its bend, and the
		// same colour just past each edge, outside the board.
		m.pos[top][right - 2] = m.pos[top][right - 1] = m.pos[top][right] = m.pos[top - 1][right] = 3;
		m.pos[top - 1][right - 1] = 4;
		// These cells are one past the last row and column, so the grid has room beyond the board;
		// they keep colour 3 because the fill stops at the board's edges.
		m.pos[top][right + 1] = m.pos[top + 1][right] = 3;
		Boards.touch(m, top, right - 2);
		// The four cells of the L at 50 each; the block of colour 4 in the bend is left.
		assertEquals(200, m.totalScore);
		assertEquals(C.NIL, m.pos[top - 1][right]);
		assertEquals(4, m.pos[top - 1][right - 1]);
		assertEquals(3, m.pos[top][right + 1]);
		assertEquals(3, m.pos[top + 1][right]);
	}

	@Test
	public void theBombClearsFiveByFiveAndTheBlastThreeByThreeClippedAtTheEdges() {
		ClassicArrayManager m = Boards.classic();
		m.pos[0][1] = C.BOMB;
		// A 5x5 centred on (0,1) spans rows -2 to 2 and columns -1 to 3; clipped to the board,
		// that is 3 x 4 = 12 cells.
		Boards.touch(m, 0, 1);
		// rows 0 to 2, columns 0 to 3, less the bomb itself
		assertEquals(11 * 50, m.totalScore);
		assertEquals(C.BOMB_ANIMATION, m.pos[0][1]);
		assertEquals(C.NIL, m.pos[2][3]);
		assertEquals((3 + 4) % 3, m.pos[3][4]);
		assertEquals((0 + 4) % 3, m.pos[0][4]);

		ChallengeArrayManager c = Boards.challenge();
		// The row adds C.COLUMNS - 2 cells and the column adds C.RAWS - 2, because two cells of
		// each were already taken in the clipped corner.
		c.pos[C.RAWS - 1][C.COLUMNS - 1] = C.BLAST9;
		c.handleTouch(Boards.x(c.x, C.COLUMNS - 1), Boards.y(c.y, C.RAWS - 1));
		// its 2x2 corner, then its whole row and column
		assertEquals(3 + (C.COLUMNS - 2) + (C.RAWS - 2), c.total_crushed);
		assertEquals(C.DISCHARGE_RAW_ANIMATION, c.pos[C.RAWS - 1][C.COLUMNS - 1]);
		assertEquals(C.NIL, c.pos[0][C.COLUMNS - 1]);
		assertEquals(C.NIL, c.pos[C.RAWS - 1][0]);
		assertEquals((C.RAWS - 3 + C.COLUMNS - 3) % 3, c.pos[C.RAWS - 3][C.COLUMNS - 3]);
	}

	@Test
	public void theCrushersClearTheirRowOrColumnAndFireOnlyOnce() {
		ClassicArrayManager m = Boards.classic();
		m.pos[2][5] = C.DISCHARGE_RAW;
		Boards.touch(m, 2, 5);
		// Every other cell of row 2 at 50 each, while the crusher itself becomes its animation
		// value.
		assertEquals((C.COLUMNS - 1) * 50, m.totalScore);
		assertEquals(C.DISCHARGE_RAW_ANIMATION, m.pos[2][5]);
		assertEquals(C.NIL, m.pos[2][0]);
		assertEquals((3 + 5) % 3, m.pos[3][5]);
		// A second touch lands on the animation value and adds nothing.
		Boards.touch(m, 2, 5);
		assertEquals((C.COLUMNS - 1) * 50, m.totalScore);

		m = Boards.classic();
		m.pos[4][7] = C.DISCHARGE_COLUMN;
		Boards.touch(m, 4, 7);
		assertEquals((C.RAWS - 1) * 50, m.totalScore);
		assertEquals(C.DISCHARGE_COLUMN_ANIMATION, m.pos[4][7]);
		assertEquals(C.NIL, m.pos[0][7]);
		assertEquals((4 + 8) % 3, m.pos[4][8]);
	}

	@Test
	public void theColourBombClearsEveryBlockOfOneColour() {
		ClassicArrayManager m = Boards.classic();
		m.pos[3][3] = C.COLORBOMB;
		// Counted after the colour bomb has replaced the 0 at (3,3), since (3 + 3) % 3 = 0.
		int[] before = { Boards.count(m.pos, 0), Boards.count(m.pos, 1), Boards.count(m.pos, 2) };
		Boards.touch(m, 3, 3);
		int cleared = -1;
		for (int colour = 0; colour < 3; colour++) {
			if (Boards.count(m.pos, colour) == 0) {
				cleared = colour;
			} else {
				assertEquals(before[colour], Boards.count(m.pos, colour));
			}
		}
		assertTrue(cleared >= 0);
		assertEquals(before[cleared] * 50, m.totalScore);
		assertEquals(m.TargetBlocks - before[cleared] + 1, m.blockCounter[cleared]);
	}

	@Test
	public void aPowerInsideABlastSetsItOff() {
		ClassicArrayManager m = Boards.classic();
		// (5,6) lies inside the bomb's 5x5, rows 2 to 6 and columns 2 to 6. The blast sets the
		// column crusher off, and it clears all of column 6 but none of column 7.
		m.pos[4][4] = C.BOMB;
		m.pos[5][6] = C.DISCHARGE_COLUMN;
		Boards.touch(m, 4, 4);
		assertEquals(C.DISCHARGE_COLUMN_ANIMATION, m.pos[5][6]);
		assertEquals(C.NIL, m.pos[0][6]);
		assertEquals(C.NIL, m.pos[C.RAWS - 1][6]);
		assertEquals((0 + 7) % 3, m.pos[0][7]);
	}
}
