/*
 * Drives the Classic, Challenge and Timed screens through Host's menu path. It then stands in for
 * the board by posting message codes to the activity's static gameHandler and running the main
 * looper. Screens that a game starts are built with Host.next, and their result codes are handed
 * back with receiveResult, so each test follows a full round trip. Post tests wait in real time
 * and count toasts to tell success, failure and duplicate posts apart.
 */
package com.elrenia.blockcrushtrend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrenia.libgdxStuff.C;
import com.elrenia.libgdxStuff.ClassicGameView;
import com.elrenia.libgdxStuff.PreferenceManager;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** What surrounds a board: its help, the quit popup, the level result, posting, and ads. */
@RunWith(RobolectricTestRunner.class)
public class GameScreensTest {

	private static String text(Activity activity, int id) {
		// Casts, so id must name a TextView.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** A Classic game whose board reports a score of 1000 and a passed level with a bonus of 300. */
	private static ActivityController<LevelUp> passedLevel(ClassicActivity game) {
		// Code 2 sets the score the game hands on; it is sent before code 3 so that LevelUp
		// receives 1000.
		ClassicActivity.gameHandler.obtainMessage(2, 1000L).sendToTarget();
		ClassicActivity.gameHandler.obtainMessage(3, 300).sendToTarget();
		// Handles both queued messages; until then no LevelUp has been started.
		Host.idle(10);
		return Host.next(game, LevelUp.class);
	}

	@Test
	public void firstLevelOpensTheHelpAndClosingItResumesTheClock() {
		// Challenge and Timed must also open the help on a new first level; only Classic is
		// followed through after that.
		Host.next(Host.game(C.CHALLENGE, true, ChallengeActivity.class).get(), classicHelp.class);
		Host.next(Host.game(C.TIMED, true, TimedActivity.class).get(), classicHelp.class);
		ActivityController<ClassicActivity> game = Host.game(C.CLASSIC, true, ClassicActivity.class);
		ActivityController<classicHelp> help = Host.next(game.get(), classicHelp.class);
		// The asserts require that pausing behind the help sets mid_screen and a positive
		// pauseTime, and that resuming clears both.
		game.pause();
		assertTrue(ClassicGameView.mid_screen);
		assertTrue(ClassicGameView.tManager.pauseTime > 0);
		Host.click(help.get(), R.id.close);
		assertTrue(help.get().isFinishing());
		game.resume();
		assertFalse(ClassicGameView.mid_screen);
		assertEquals(0, ClassicGameView.tManager.pauseTime, 0);
	}

	@Test
	public void homeOpensTheQuitPopupWhereNoResumesAndYesLeaves() {
		ActivityController<ClassicActivity> game = Host.game(C.CLASSIC, true, ClassicActivity.class);
		Host.click(game.get(), R.id.home_btn);
		assertTrue(ClassicGameView.mid_screen);
		ActivityController<Quit_Popup> popup = Host.next(game.get(), Quit_Popup.class);
		Host.click(popup.get(), R.id.no);
		assertTrue(popup.get().isFinishing());
		// Hands the popup's result code back to the game, as returning to the game would.
		shadowOf(game.get()).receiveResult(popup.getIntent(), shadowOf(popup.get()).getResultCode(), null);
		assertFalse(ClassicGameView.mid_screen);
		assertFalse(game.get().isFinishing());

		Host.click(game.get(), R.id.home_btn);
		popup = Host.next(game.get(), Quit_Popup.class);
		Host.click(popup.get(), R.id.yes);
		shadowOf(game.get()).receiveResult(popup.getIntent(), shadowOf(popup.get()).getResultCode(), null);
		assertTrue(game.get().isFinishing());
	}

	@Test
	public void aPassSavesTheTotalAndNextLevelReloadsTheBoard() {
		ClassicActivity game = Host.game(C.CLASSIC, true, ClassicActivity.class).get();
		ActivityController<LevelUp> result = passedLevel(game);
		LevelUp levelUp = result.get();
		// 1000 plus the bonus of 300 gives 1300, each padded to six digits.
		assertEquals("SCORE : 001000", text(levelUp, R.id.score));
		assertEquals("BONUS : 000300", text(levelUp, R.id.time_bonus));
		assertEquals("TOTAL : 001300", text(levelUp, R.id.total_score));
		// The pass is saved before any button is pressed: level count 1, score 1300.
		assertEquals(1, PreferenceManager.getLevel());
		assertEquals(1300, PreferenceManager.getScore());
		assertFalse(levelUp.findViewById(R.id.reset_level).isEnabled());

		ImageView next = levelUp.findViewById(R.id.next_level);
		// Down dims the image to C.down. Up restores C.up and counts as a click, which finishes
		// with RESULT_OK.
		next.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertEquals(C.down, next.getImageAlpha());
		next.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
		assertEquals(C.up, next.getImageAlpha());
		assertTrue(levelUp.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(levelUp).getResultCode());
		shadowOf(game).receiveResult(result.getIntent(), shadowOf(levelUp).getResultCode(), null);
		// Reads the board's private level by reflection; the reload after RESULT_OK has moved it
		// to 2.
		assertEquals(2, (int) Host.<Integer>field(Host.field(game, "gameComponent"), "level"));
		assertFalse(game.isFinishing());
	}

	@Test
	public void aFailSavesNothingAndHomeLeavesTheGame() {
		ClassicActivity game = Host.game(C.CLASSIC, true, ClassicActivity.class).get();
		// Code 6 is the fail path and needs no score.
		ClassicActivity.gameHandler.obtainMessage(6).sendToTarget();
		Host.idle(10);
		ActivityController<LevelUp> result = Host.next(game, LevelUp.class);
		LevelUp levelUp = result.get();
		assertEquals(R.drawable.failedtext, shadowOf(((ImageView) levelUp.findViewById(R.id.status)).getDrawable()).getCreatedFromResId());
		assertFalse(levelUp.findViewById(R.id.next_level).isEnabled());
		assertEquals(0, PreferenceManager.getLevel());

		// Home's result code makes the game finish as well.
		Host.click(levelUp, R.id.home);
		shadowOf(game).receiveResult(result.getIntent(), shadowOf(levelUp).getResultCode(), null);
		assertTrue(game.isFinishing());
	}

	@Test
	public void aChallengePassAtLevelTwelveRaisesItsCounter() {
		PreferenceManager.setGameMode(C.CHALLENGE);
		// Score 5000 at level count 11, so continuing plays the twelfth level and a pass saves 12.
		PreferenceManager.putScore(5000, 11);
		ChallengeActivity game = Host.game(C.CHALLENGE, false, ChallengeActivity.class).get();
		ChallengeActivity.gameHandler.obtainMessage(3, 100).sendToTarget();
		Host.idle(10);
		Host.next(game, LevelUp.class);
		assertEquals(12, PreferenceManager.getLevel());
		assertEquals(1, PreferenceManager.getNo());
	}

	private static final String POSTED = "Message was successfully posted on your wall";

	/** Runs a post and waits for its toasts: the count shown so far must come to toasts, no more. */
	private static void post(Runnable post, int toasts, String text) throws InterruptedException {
		// The post may finish after run returns, so the loop polls up to 100 times, 30 ms apart,
		// for the count to reach toasts. The extra 300 ms lets any surplus toast show, which then
		// fails the count check.
		post.run();
		for (int i = 0; i < 100 && ShadowToast.shownToastCount() < toasts; i++) {
			Host.realTime(30);
		}
		Host.realTime(300);
		assertEquals(toasts, ShadowToast.shownToastCount());
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void postingSignsInOnceStoresTheSessionAndPosts() throws Exception {
		ClassicActivity game = Host.game(C.CLASSIC, true, ClassicActivity.class).get();
		LevelUp levelUp = passedLevel(game).get();
		post(() -> levelUp.fb_mngr.FBPost("I passed a level!"), 1, POSTED);
		// getPreferences reads the activity's own file; the token must also be in SessionStore's
		// facebook-session file.
		String token = levelUp.getPreferences(Context.MODE_PRIVATE).getString("access_token", null);
		assertNotNull(token);
		assertEquals(token, levelUp.getSharedPreferences("facebook-session", Context.MODE_PRIVATE).getString("access_token", null));

		// The second post must reuse the stored token, so the same value stays in the file.
		LevelUp second = passedLevel(game).get();
		post(() -> second.fb_mngr.FBPost("I passed a level!"), 2, POSTED);
		assertEquals(token, second.getPreferences(Context.MODE_PRIVATE).getString("access_token", null));
	}

	@Test
	public void eachPostPostsOnceAndARefusedPostSaysSo() throws Exception {
		ClassicActivity game = Host.game(C.CLASSIC, true, ClassicActivity.class).get();
		LevelUp levelUp = passedLevel(game).get();
		post(() -> levelUp.fb_mngr.FBPost("I passed a level!"), 1, POSTED);
		// Each call adds exactly one toast, so a post sent twice would fail the count.
		post(() -> levelUp.fb_mngr.FBPost("Again!"), 2, POSTED);
		post(() -> levelUp.fb_mngr.FBPost("Play it", "http://example.com", "Blocks", "http://example.com/i.png"), 3, POSTED);

		// A token the server refuses must end in the failure toast.
		levelUp.getPreferences(Context.MODE_PRIVATE).edit().putString("access_token", "no-longer-accepted").commit();
		LevelUp stale = passedLevel(game).get();
		post(() -> stale.fb_mngr.FBPost("I passed a level!"), 4, "Sorry ,Status Not Updated!");

		// A stored session that has expired signs in again before it posts, and posts once.
		levelUp.getPreferences(Context.MODE_PRIVATE).edit().putLong("access_expires", 1).commit();
		LevelUp expired = passedLevel(game).get();
		post(() -> expired.fb_mngr.FBPost("I passed a level!"), 5, POSTED);
	}

	@Test
	public void gamesShowABannerAndTheResultsInterstitialIsNotShown() {
		ClassicActivity game = Host.game(C.CLASSIC, true, ClassicActivity.class).get();
		ViewGroup frame = game.findViewById(R.id.classic_play_frame);
		// The banner is the frame's last child, after the board view.
		assertTrue(frame.getChildAt(frame.getChildCount() - 1) instanceof AdView);
		LevelUp levelUp = passedLevel(game).get();
		// With no interstitial loaded, next_level must finish LevelUp straight away with
		// RESULT_OK.
		assertFalse(levelUp.mInterstitialAd.isLoaded());
		Host.click(levelUp, R.id.next_level);
		assertTrue(levelUp.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(levelUp).getResultCode());
	}
}
