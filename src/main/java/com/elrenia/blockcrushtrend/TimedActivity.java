/*
 * Hosts the timed board and passes its events to the screens around it. onCreate embeds the libGDX
 * view under a splash, adds a bottom banner unless PreferenceManager.isFull() is true, and builds
 * the static Handler through which the board posts timer, score, pass, fail and help messages.
 * Pass and fail open LevelUp as request 1, home and back open Quit_Popup as request 2, and
 * onActivityResult reloads, resumes or finishes depending on their codes. onPause stops the clock
 * and sets isAddClick, so that onResume or the next back press restarts it.
 */
package com.elrenia.blockcrushtrend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.elrenia.libgdxStuff.C;
import com.elrenia.libgdxStuff.PreferenceManager;
import com.elrenia.libgdxStuff.TimedGameView;

/**
 * Timed-mode host for TimedGameView. The board rises a row every 5 s; the HUD shows the time and
 * the target blocks still to crush.
 */
public class TimedActivity extends AndroidApplication implements
		View.OnClickListener {
	/**
	 * The level as shown, set in onResume to the saved level count plus one; LevelUp receives it.
	 */
	int level = 1;
	FrameLayout play_board_container;
	Intent i;
	TextView level_txt, score_txt, timer_txt, target_txt;

	private View gameView;
	TimedGameView gameComponent;
	FrameLayout splash;
	AdView adView;
	String MY_AD_UNIT_ID;
	Context context;
	/**
	 * Latest score reported by the board; LevelUp receives it with a pass or a fail.
	 */
	long score = 0;
	/**
	 * Shared by all instances. It is set in onPause, then consumed by onResume or the next back
	 * press, which restart the timer.
	 */
	static boolean isAddClick = false;

	/**
	 * Static so the board can post without holding this activity; every onCreate replaces it with
	 * a handler whose callback updates the newest activity's views.
	 */
	public static android.os.Handler gameHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.timed_play_board);
		MY_AD_UNIT_ID = getString(R.string.Admob_banner_id);
		C.isVisible = true;

		splash = (FrameLayout) findViewById(R.id.splash);

		// Must come before the next line, because it creates gameView and finds
		// play_board_container.
		initScreen();
		play_board_container.addView(gameView);

		// The splash stays for 2000 ms, and the board unlocks touch only when it hides.
		new CountDownTimer(2000, 1000) {
			public void onTick(long millisUntilFinished) {
			}

			public void onFinish() {
				splash.setVisibility(View.GONE);
				TimedGameView.touch_lock = false;
			}
		}.start();
		// Built on the UI thread, so the board's messages are handled on the main looper.
		initHandler();
		home = (ImageView) findViewById(R.id.home_btn);
		score_txt = (TextView) findViewById(R.id.score_txt);
		timer_txt = (TextView) findViewById(R.id.time_txt);
		level_txt = (TextView) findViewById(R.id.level_txt);
		target_txt = (TextView) findViewById(R.id.target_txt);

		// The banner is added to the board's frame after the board view, so it draws above it at
		// bottom centre.
		if (!PreferenceManager.isFull()) {
			adView = new AdView(this);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(MY_AD_UNIT_ID);
			initAdMob(play_board_container);
		}

		home.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		Music_Manager.game_Start();
		level = PreferenceManager.getLevel() + 1;
		score = PreferenceManager.getScore();
		// Zero-padded to three digits: a saved count of 4 makes level 5, shown as 005.
		level_txt.setText(String.format("%3s", level).replace(" ", "0"));
		// Padded to six digits the same way: 1300 shows as 001300.
		score_txt.setText(String.format("%6s", score).replace(" ", "0"));
		if (isAddClick) {
			isAddClick = false;
			gameComponent.resume_time();
		}
		super.onResume();
	}

	private void initScreen() {
		context = this;
		gameComponent = new TimedGameView();

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useGL20 = false;
		gameView = initializeForView(gameComponent, cfg);

		play_board_container = (FrameLayout) findViewById(R.id.timed_play_frame);
	}

	private void initAdMob(FrameLayout container) {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		adView.setLayoutParams(params);
		container.addView(adView, container.getChildCount());
		// Requests from the emulator are flagged as test requests.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(adRequest);
	}

	public void initHandler() {
		gameHandler = new android.os.Handler(new android.os.Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// Unmatched codes do nothing; returning false means the Handler's own
				// handleMessage runs as well.
				switch (msg.what) {
				case 1: // timer text, with the target blocks left in arg1
					timer_txt.setText(msg.obj.toString());
					// Clamped so a count below zero shows TARGET 0.
					target_txt.setText("TARGET " + Math.max(msg.arg1, 0));
					break;
				case 2: // score update
					// obj may be any object whose text is a whole number, such as a Long of 1000.
					score = Long.parseLong(msg.obj.toString());
					score_txt.setText(String.format("%6s", msg.obj.toString())
							.replace(" ", "0"));
					break;
				case 3: // level passed
					Music_Manager.play_level_change();
					i = new Intent(TimedActivity.this, LevelUp.class);
					i.putExtra("score", score);
					i.putExtra("level", level);
					// obj must be an Integer here, or the cast throws ClassCastException.
					i.putExtra("time_bonus", (Integer) msg.obj);
					i.putExtra("pass", true);
					// Request code 1 marks a level result for onActivityResult.
					startActivityForResult(i, 1);
					break;
				case 6: // game over
					Music_Manager.play_gameover();
					Music_Manager.game_stop();
					Music_Manager.game_Overstop();
					i = new Intent(TimedActivity.this, LevelUp.class);
					i.putExtra("score", score);
					i.putExtra("level", level);
					i.putExtra("pass", false);
					startActivityForResult(i, 1);
					break;
				case 9: // show help screen
					// Cleared before the help opens; covering the board also runs onPause, which
					// stops the clock.
					C.isVisible = false;
					startActivity(new Intent(TimedActivity.this, classicHelp.class));
					break;
				}
				return false;
			}
		});
	}

	@Override
	public void onBackPressed() {
		// After onPause, the first back press only restarts the clock; the popup needs a second
		// press.
		if (isAddClick) {
			isAddClick = false;
			gameComponent.resume_time();
		} else {
			gameComponent.pause_time();
			i = new Intent(TimedActivity.this, Quit_Popup.class);
			startActivityForResult(i, 2);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (requestCode == 1) {
			// RESULT_OK (next level) and 1 (replay) reload the board; home finishes.
			if (resultCode == Activity.RESULT_OK || resultCode == 1) {
				gameComponent.reload();
			} else if (resultCode == Activity.RESULT_CANCELED) {
				finish();
			}
		}
		if (requestCode == 2) {
			// OK from the popup means leave. Cancelled, which is also what backing out of the
			// popup yields, means play on.
			if (resultCode == Activity.RESULT_OK) {
				finish();
			} else if (resultCode == Activity.RESULT_CANCELED) {
				gameComponent.resume_time();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	ImageView home;

	@Override
	public void onClick(View v) {
		// The button sound follows any click, including ids not matched here.
		switch (v.getId()) {
		case R.id.home_btn:
			gameComponent.pause_time();
			i = new Intent(TimedActivity.this, Quit_Popup.class);
			startActivityForResult(i, 2);
			break;
		}
		Music_Manager.play_button();
	}

	@Override
	protected void onPause() {
		Music_Manager.game_stop();
		// Child screens and backgrounding pass here, so the timer always pauses first.
		isAddClick = true;
		gameComponent.pause_time();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// adView stays null when no banner was made.
		if (adView != null) adView.destroy();
		super.onDestroy();
	}
}
