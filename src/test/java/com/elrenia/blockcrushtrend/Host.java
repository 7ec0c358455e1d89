package com.elrenia.blockcrushtrend;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

/** The host's part in the tests: media info, the main looper, starting screens and touches. */
public final class Host {
	private static final int[] MODE_BUTTONS = { 0, R.id.classicmode, R.id.challengemode, R.id.timedmode,
			R.id.endlessmode };

	/** Media that lasts a day, so that looping players never come to their end in a test. */
	public static void media() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(86_400_000, 0));
	}

	/** The audio the app sets up in MainActivity, for tests that start below it. */
	public static void sound(Context context) {
		media();
		new Music_Manager(context);
	}

	public static MainActivity launch() {
		return launcher().get();
	}

	/** Starts the launcher activity, landscape as the manifest asks. */
	public static ActivityController<MainActivity> launcher() {
		media();
		RuntimeEnvironment.setQualifiers("+land");
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		return Robolectric.buildActivity(MainActivity.class, launcher).setup();
	}

	/** The threads of the java.util.Timers alive now. */
	public static Set<Thread> timers() {
		Set<Thread> timers = new HashSet<>(Thread.getAllStackTraces().keySet());
		timers.removeIf(thread -> !thread.getName().startsWith("Timer-"));
		return timers;
	}

	/** Destroys the screen and checks that the Timers it started end with it. */
	public static void timersEndWith(ActivityController<?> screen, Set<Thread> before) throws InterruptedException {
		Set<Thread> started = timers();
		started.removeAll(before);
		assertFalse("the screen starts a Timer", started.isEmpty());
		screen.pause().stop().destroy();
		for (Thread timer : started) {
			timer.join(2000);
			assertFalse(timer.isAlive());
		}
	}

	/** Builds the next screen of this type that the activity started, passing over others. */
	public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
		Intent intent;
		do {
			intent = shadowOf(from).getNextStartedActivity();
			assertNotNull(type.getSimpleName() + " was not started", intent);
		} while (!type.getName().equals(intent.getComponent().getClassName()));
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** Main menu, start, the mode, then new game or continue: the game screen, splash gone. */
	public static <T extends Activity> ActivityController<T> game(int mode, boolean newGame, Class<T> type) {
		MainActivity main = launch();
		click(main, R.id.start);
		Activity picker = next(main, Playmode.class).get();
		click(picker, MODE_BUTTONS[mode]);
		Activity menu = next(picker, MenuScreen.class).get();
		click(menu, newGame ? R.id.new_game : R.id.continu);
		ActivityController<T> game = next(menu, type);
		idle(2500);
		return game;
	}

	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Waits in real time, for the clocks that read the system time, running the frames meanwhile. */
	public static void realTime(long millis) throws InterruptedException {
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end;) {
			Thread.sleep(20);
			idle(20);
		}
	}

	/** The board view that the game screen added to its frame. */
	public static View board(Activity game, int frame) {
		return ((ViewGroup) game.findViewById(frame)).getChildAt(0);
	}

	public static void tap(View view, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
