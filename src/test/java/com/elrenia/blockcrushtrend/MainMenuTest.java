/*
 * Launches the main screen under Robolectric and checks its controls, the menu music, the falling
 * leaves and the kept mute choice. It also checks the intents that the rate, share, more and help
 * buttons start. Timer threads are recorded before launch, so the Timers the screen adds can be
 * checked to end when it is destroyed.
 */
package com.elrenia.blockcrushtrend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elrenia.libgdxStuff.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Test
	public void mainMenuShowsItsControlsDropsLeavesAndPlaysMusic() throws Exception {
		// Taken before launch, so only the Timers the screen starts count as new.
		Set<Thread> timers = Host.timers();
		ActivityController<MainActivity> started = Host.launcher();
		MainActivity main = started.get();
		// Each control must be shown and laid out with a width above zero.
		for (int id : new int[] { R.id.logo, R.id.start, R.id.sound, R.id.helpbtn, R.id.rateus, R.id.shareus, R.id.moreus }) {
			View control = main.findViewById(id);
			assertTrue(control.isShown());
			assertTrue(control.getWidth() > 0);
		}
		assertTrue(Music_Manager.Player.isPlaying());
		ViewGroup root = main.findViewById(R.id.main_layout);
		Host.realTime(300);
		// More than 3 children means at least one leaf has joined the layout's own groups.
		assertTrue("the first leaf falls at once beside the three controls' groups", root.getChildCount() > 3);
		Menu menu = new RoboMenu(main);
		assertTrue(main.onCreateOptionsMenu(menu));
		assertEquals(1, menu.size());
		// Destroying the screen must end each new Timer within 2 s.
		Host.timersEndWith(started, timers);
	}

	@Test
	public void soundChoiceIsKeptAcrossLaunches() {
		MainActivity main = Host.launch();
		// One click mutes, saves the choice, stops the menu music and shows the sound-off icon.
		Host.click(main, R.id.sound);
		assertTrue(PreferenceManager.getMute());
		assertFalse(Music_Manager.Player.isPlaying());
		assertEquals(R.drawable.b_sound_off, shadowOf(((ImageView) main.findViewById(R.id.sound)).getDrawable()).getCreatedFromResId());
		main.finish();

		// A new launch with sound off: no menu music, and no game music once a game starts.
		Music_Manager.Mute = false;
		MainActivity again = Host.launch();
		assertEquals(R.drawable.b_sound_off, shadowOf(((ImageView) again.findViewById(R.id.sound)).getDrawable()).getCreatedFromResId());
		assertFalse(Music_Manager.Player.isPlaying());
		// Even a direct game_Start must stay silent.
		Music_Manager.game_Start();
		assertFalse(Music_Manager.game_Player.isPlaying());

		// A second click unmutes, saves the choice and restarts the menu music.
		Host.click(again, R.id.sound);
		assertFalse(PreferenceManager.getMute());
		assertTrue(Music_Manager.Player.isPlaying());
	}

	@Test
	public void rateShareAndMoreAppsOpenTheirPages() {
		MainActivity main = Host.launch();
		Host.click(main, R.id.rateus);
		Intent rate = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.elrenia.blockcrushtrend", rate.getDataString());

		Host.click(main, R.id.shareus);
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// Share starts a chooser; the SEND intent inside it carries the store link.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.elrenia.blockcrushtrend"));

		Host.click(main, R.id.moreus);
		Intent more = shadowOf(main).getNextStartedActivity();
		assertTrue(more.getDataString().startsWith("https://play.google.com/store/apps/dev?id="));
	}

	@Test
	public void rateFallsBackToTheWebPageWithoutAMarket() {
		MainActivity main = Host.launch();
		// With checkActivities on, starting an unresolved intent fails. The market link therefore
		// fails, and rate must fall back to the web page registered below.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW,
				android.net.Uri.parse("http://play.google.com/store/apps/details?id=com.elrenia.blockcrushtrend"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, browser);

		Host.click(main, R.id.rateus);
		assertEquals(web.getData(), shadowOf(main).getNextStartedActivity().getData());
	}

	@Test
	public void helpOpensHelpAndItsButtonClosesIt() {
		MainActivity main = Host.launch();
		Host.click(main, R.id.helpbtn);
		// Host.next fails the test unless Help was started.
		Help help = Host.next(main, Help.class).get();
		assertNotNull(help.findViewById(R.id.close));
		Host.click(help, R.id.close);
		assertTrue(help.isFinishing());
	}
}
