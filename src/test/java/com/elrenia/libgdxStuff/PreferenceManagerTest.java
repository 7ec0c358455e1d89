/*
 * Saves a different score and level under modes 1 to 4 and writes under mode 9. Mode 9 should read
 * back 0 for both while modes 1 to 4 keep their own values, so no write spills into another mode.
 * levels[0] is unused.
 */
package com.elrenia.libgdxStuff;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferenceManagerTest {

	@Test
	public void eachModeKeepsItsOwnLevelAndScoreAndAnUnknownModeStoresNothing() {
		int[] levels = { 0, 3, 5, 7, 9 };
		for (int mode = 1; mode <= 4; mode++) {
			PreferenceManager.setGameMode(mode);
			PreferenceManager.putScore(mode * 1000, levels[mode]);
		}
		PreferenceManager.setGameMode(9);
		PreferenceManager.putScore(99, 99);
		assertEquals(0, PreferenceManager.getLevel());
		assertEquals(0, PreferenceManager.getScore());
		for (int mode = 1; mode <= 4; mode++) {
			PreferenceManager.setGameMode(mode);
			assertEquals(levels[mode], PreferenceManager.getLevel());
			assertEquals(mode * 1000, PreferenceManager.getScore());
		}
	}
}
