/*
 * Hosts the classic-mode board: a libGDX ClassicGameView placed in a FrameLayout with level, score
 * and timer texts, a two-second splash and a bottom banner unless PreferenceManager.isFull() is
 * true. The static gameHandler receives integer codes from game code to refresh the texts, open
 * LevelUp when a level is passed or the game ends, or open the help screen. Results come back on
 * request code 1 from LevelUp and code 2 from Quit_Popup, leading to a reload, a timer resume or
 * finish(). The static isAddClick flag links onPause to the next onResume or back press so the
 * game timer restarts after any pause.
 */
package com.elrenia.blockcrushtrend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.elrenia.libgdxStuff.C;
import com.elrenia.libgdxStuff.ClassicGameView;
import com.elrenia.libgdxStuff.PreferenceManager;

public class ClassicActivity extends AndroidApplication implements
		View.OnClickListener {
	int level = 1;
	Typeface font;
	FrameLayout play_frame;
	RelativeLayout r;
	FrameLayout play_board_container;
	Intent i;
	TextView level_txt, score_txt, timer_txt;
	TextView box4, box5;

	private View gameView;
	ClassicGameView gameComponent;
	FrameLayout splash;
	AdView adView;
	String MY_AD_UNIT_ID;
	Context context;

	int hour = 0, min = 30, time_bonus = 0;
	long score = 0;
	/**
	 * Shared by all instances because it is static; set in onPause and cleared when onResume or
	 * onBackPressed resumes the timer.
	 */
	static boolean isAddClick = false;

	/**
	 * Reassigned by every initHandler call, so after onCreate it points at this instance's
	 * handler.
	 */
	public static android.os.Handler gameHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.classic_play_board);
		MY_AD_UNIT_ID = getString(R.string.Admob_banner_id);
		C.isVisible = true;

		splash = (FrameLayout) findViewById(R.id.splash);

		// Sets play_board_container and gameView, both needed by the next line and by initAdMob.
		initScreen();
		play_board_container.addView(getGameScreen());

		// Hides the splash and lifts ClassicGameView.touch_lock after 2000 ms; the 1000 ms ticks
		// are empty.
		new CountDownTimer(2000, 1000) {
			public void onTick(long millisUntilFinished) {
			}

			public void onFinish() {
				splash.setVisibility(View.GONE);
				ClassicGameView.touch_lock = false;
			}
		}.start();
		// Created after the timer is started, which is fine because neither can deliver a callback
		// until onCreate returns.
		initHandler();
		home = (ImageView) findViewById(R.id.home_btn);
		score_txt = (TextView) findViewById(R.id.score_txt);
		timer_txt = (TextView) findViewById(R.id.time_txt);
		level_txt = (TextView) findViewById(R.id.level_txt);
		
		
		// No banner is built when isFull() is true, leaving adView null for onDestroy.
		if(!PreferenceManager.isFull()){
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
		// Reread on each resume, overriding handler updates; a stored level of 9 shows "010", and
		// a score of 52 shows "000052".
		level = PreferenceManager.getLevel() + 1;
		score = PreferenceManager.getScore();
		level_txt.setText(String.format("%3s", level).replace(" ", "0"));
		score_txt.setText(String.format("%6s", score).replace(" ", "0"));
		// Only a pause that came before this resume triggers resume_time, once per pause.
		if (isAddClick) {
			System.out.println("ad click true,resume time");
			isAddClick = false;
			gameComponent.resume_time();
		}

		super.onResume();
	}

	private void initScreen() {
		
		context = this;
		gameComponent = new ClassicGameView();

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useGL20 = false;
		gameView = initializeForView(gameComponent, cfg);

		play_board_container = (FrameLayout) findViewById(R.id.classic_play_frame);
	}

	private View getGameScreen() {
		return gameView;
	}

	/**
	 * The params are set before the view is added, and adding at getChildCount() stacks the banner
	 * above the game view at the bottom centre.
	 */
	private void initAdMob(FrameLayout container) {
		
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);		
		adView.setLayoutParams(params);
		container.addView(adView, container.getChildCount());
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("abc").build();
		adView.loadAd(adRequest);
		System.out.println("Admob called");
	}

	public void initHandler() {
		gameHandler = new android.os.Handler(new android.os.Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// Codes 3 and 4 cast msg.obj to Integer and code 2 parses it as a long, so a
				// mismatched payload throws; unhandled codes fall through, and false lets
				// Handler's own handleMessage run.
				switch (msg.what) {
				case 1: // timer text
					timer_txt.setText(msg.obj.toString());
					break;
				case 2: // score update
					score = Long.parseLong(msg.obj.toString());
					score_txt.setText(String.format("%6s", msg.obj.toString())
							.replace(" ", "0"));
					break;
				case 3: // level passed
					Music_Manager.play_level_change();
					// Passes score, level, the Integer bonus and pass=true; the answer arrives on
					// request code 1.
					i = new Intent(ClassicActivity.this, LevelUp.class);
					i.putExtra("score", score);
					i.putExtra("level", level);
					i.putExtra("time_bonus", (Integer) msg.obj);
					i.putExtra("pass", true);
					startActivityForResult(i, 1);
					break;
				case 9: // show help screen
					// Cleared while help is shown; onCreate sets it to true again.
					C.isVisible = false;
					startActivity(new Intent(ClassicActivity.this, classicHelp.class));
					break;
				case 4: // level number update
					level = (Integer) msg.obj;
					level_txt.setText(String.format("%3s", msg.obj.toString())
							.replace(" ", "0"));
					break;
				case 6: // game over
					Music_Manager.play_gameover();
					Music_Manager.game_stop();
					Music_Manager.game_Overstop();
					// The timer is shown as m1 m2 ":" s1 s2 without a prefix, so fields 1, 2, 0
					// and 7 give "12:07".
					String board_Time = ClassicGameView.tManager.m1+""+ClassicGameView.tManager.m2 +":"+ClassicGameView.tManager.s1
							+""+ClassicGameView.tManager.s2;
					timer_txt.setText(board_Time);
					// pass=false and no time_bonus extra; the result is handled on request code 1
					// like a level pass.
					i = new Intent(ClassicActivity.this, LevelUp.class);
					i.putExtra("score", score);
					i.putExtra("level", level);
					i.putExtra("pass", false);
					startActivityForResult(i, 1);
					break;
				}

				return false;
			}
		});
	}

	@Override
	public void onBackPressed() {
		System.out.println(" onBack Called");
		if (isAddClick) {
			System.out.println("ad click true,resume time");
			isAddClick = false;
			gameComponent.resume_time();
		}
		else {
			gameComponent.pause_time();
			i = new Intent(ClassicActivity.this, Quit_Popup.class);
			startActivityForResult(i, 2);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// LevelUp returning RESULT_OK or 1 reloads the board; RESULT_CANCELED ends the activity;
		// other codes are ignored.
		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK || resultCode == 1) {
				System.out.println("Result is ok");
				gameComponent.reload();
				
			} else if (resultCode == Activity.RESULT_CANCELED) {
				
				finish();
			}
		}
		// Quit_Popup returning RESULT_OK ends the activity; RESULT_CANCELED resumes the timer.
		if (requestCode == 2) {

			if (resultCode == Activity.RESULT_OK) {
				System.out.println("Result is ok");
				finish();
			} else if (resultCode == Activity.RESULT_CANCELED) {
				System.out.println("Start time signal from popup screen");
				gameComponent.resume_time();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	ImageView home;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The timer is paused before the popup so that RESULT_CANCELED can resume it.
		case R.id.home_btn: {
			gameComponent.pause_time();
			i = new Intent(ClassicActivity.this, Quit_Popup.class);
			startActivityForResult(i, 2);
		}
			break;
		}
		// Plays for every click this listener gets, matched or not.
		Music_Manager.play_button();
	}

	
	
	@Override
	protected void onPause() {
		Music_Manager.game_stop();
		// Set before pausing so the following onResume knows to call resume_time.
		isAddClick = true;
		gameComponent.pause_time();
		System.out.println("onPause Called");		
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Null if the banner was never created.
		if (adView != null) adView.destroy();
		System.gc();
		super.onDestroy();
	}

}
