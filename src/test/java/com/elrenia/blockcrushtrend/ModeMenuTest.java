/*
 * Walks from the main screen through the mode picker to each mode's menu, checking the stored mode
 * and the menu logo. It then checks that continue needs a saved game, that back closes the menu
 * along with its Timers, and that new game clears the saved level and score.
 */
package com.elrenia.blockcrushtrend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.elrenia.libgdxStuff.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ModeMenuTest {

	@Test
	public void modePickerStoresEachModeAndOpensItsMenuWithItsLogo() {
		MainActivity main = Host.launch();
		int[] buttons = { R.id.classicmode, R.id.challengemode, R.id.timedmode, R.id.endlessmode };
		int[] logos = { R.drawable.classicmode, R.drawable.challengemode, R.drawable.timedmode, R.drawable.endlessmode };
		// Modes 1 to 4 follow the button order, so index mode - 1 picks both the button and the
		// logo.
		for (int mode = 1; mode <= 4; mode++) {
			Host.click(main, R.id.start);
			Playmode picker = Host.next(main, Playmode.class).get();
			Host.click(picker, buttons[mode - 1]);
			assertEquals(mode, PreferenceManager.getGameMode());
			assertTrue(picker.isFinishing());
			MenuScreen menu = Host.next(picker, MenuScreen.class).get();
			ImageView logo = menu.findViewById(R.id.logo);
			assertEquals(logos[mode - 1], shadowOf(logo.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void menuNewGameResetsTheModeContinueNeedsASaveAndBackCloses() throws InterruptedException {
		MainActivity main = Host.launch();
		Host.click(main, R.id.start);
		Playmode picker = Host.next(main, Playmode.class).get();
		Host.click(picker, R.id.challengemode);
		// Recorded before the menu is built, so the menu's Timers count as new.
		Set<Thread> timers = Host.timers();
		ActivityController<MenuScreen> closed = Host.next(picker, MenuScreen.class);
		MenuScreen menu = closed.get();
		assertFalse("nothing saved yet", menu.findViewById(R.id.continu).isEnabled());
		Host.click(menu, R.id.back);
		assertTrue(menu.isFinishing());
		Host.timersEndWith(closed, timers);

		// Saves score 1200 at level 4 for the Challenge mode chosen above, which enables continue.
		PreferenceManager.putScore(1200, 4);
		Host.click(main, R.id.start);
		picker = Host.next(main, Playmode.class).get();
		Host.click(picker, R.id.challengemode);
		menu = Host.next(picker, MenuScreen.class).get();
		assertTrue(menu.findViewById(R.id.continu).isEnabled());
		Host.click(menu, R.id.continu);
		assertEquals(ChallengeActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		// Continue leaves the saved level at 4.
		assertEquals(4, PreferenceManager.getLevel());

		// New game resets level and score to 0, starts the game and finishes the menu.
		Host.click(menu, R.id.new_game);
		assertEquals(0, PreferenceManager.getLevel());
		assertEquals(0, PreferenceManager.getScore());
		assertEquals(ChallengeActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		assertTrue(menu.isFinishing());
	}
}
