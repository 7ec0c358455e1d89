/*
 * Hosts the challenge-mode board: a libGDX ChallengeGameView placed in a FrameLayout under level,
 * score and timer texts, with a two-second splash and, unless PreferenceManager.isFull() is true,
 * a bottom banner ad. Game code reports back through the static gameHandler, whose integer codes
 * update the texts, open LevelUp on a pass or game over, or open the help screen. LevelUp answers
 * on request code 1 and Quit_Popup on request code 2, and onActivityResult reloads the game,
 * resumes its timer or finishes. onPause and onResume share the static isAddClick flag so the game
 * timer stops and restarts with the activity.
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
import com.elrenia.libgdxStuff.ChallengeGameView;
import com.elrenia.libgdxStuff.PreferenceManager;

public class ChallengeActivity extends AndroidApplication implements View.OnClickListener{

	int level = 1;
	Typeface font;
	FrameLayout play_frame;
	RelativeLayout r;
	FrameLayout play_board_container;
	Intent i;
	TextView level_txt, score_txt, timer_txt;
	TextView box4, box5;
	Context context;

	private View gameView;
	ChallengeGameView gameComponent;
	FrameLayout splash;
	AdView adView;
	String MY_AD_UNIT_ID;
	int hour = 0, min = 30, time_bonus = 0;
	long score = 0;
	/**
	 * Static, so one value is shared by every instance; onPause sets it, and onResume or the next
	 * back press clears it and resumes the game timer.
	 */
	static boolean isAddClick = false;

	/**
	 * Each initHandler call replaces it, so after onCreate it refers to this instance's handler.
	 */
	public static android.os.Handler gameHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.challenge_play_board);
		C.isVisible = true;

		MY_AD_UNIT_ID = getString(R.string.Admob_banner_id);
		// Built before the text views are looked up, which works because the callback runs on this
		// thread's looper and cannot handle a message until onCreate has returned.
		initHandler();
		splash = (FrameLayout) findViewById(R.id.splash);

		// Must run first: it sets context and play_board_container, which the game view insertion
		// and the AdView below both use.
		initScreen();
		play_board_container.addView(getGameScreen());

		// After 2000 ms the splash is hidden and touches on the board are unlocked; the 1000 ms
		// ticks do nothing.
		new CountDownTimer(2000, 1000) {
			public void onTick(long millisUntilFinished) {
			}

			public void onFinish() {
				splash.setVisibility(View.GONE);
				ChallengeGameView.touch_lock = false;
			}
		}.start();

		home = (ImageView) findViewById(R.id.home_btn);
		score_txt = (TextView) findViewById(R.id.score_txt);
		timer_txt = (TextView) findViewById(R.id.time_txt);
		level_txt = (TextView) findViewById(R.id.level_txt);
		
		// The banner exists only when isFull() is false; otherwise adView stays null, which
		// onDestroy checks.
		if(!PreferenceManager.isFull()){
			adView = new AdView(context);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(MY_AD_UNIT_ID);
			initAdMob(play_board_container);
		}
		
		home.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		Music_Manager.game_Start();
		// Both values are reloaded from preferences on every resume, replacing what the handler
		// last set; a stored level of 4 shows as level 5, printed "005" once the spaces from %3s
		// become zeros.
		level = PreferenceManager.getLevel() + 1;
		score = PreferenceManager.getScore();
		level_txt
				.setText(String.format("%3s", level).replace(" ", "0"));
		score_txt
				.setText(String.format("%6s", score).replace(" ", "0"));
		
		// A pause followed by a resume restarts the game timer once and clears the flag.
		if (isAddClick) {
			System.out.println("ad click true,resume time");
			isAddClick = false;
			gameComponent.resume_time();
		}
		super.onResume();
	}

	private void initScreen() {
		context = this;
		gameComponent = new ChallengeGameView();

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useGL20 = false;
		// initializeForView returns an Android View that drives gameComponent; onCreate adds it to
		// the container.
		gameView = initializeForView(gameComponent, cfg);

		play_board_container = (FrameLayout) findViewById(R.id.challenge_play_frame);
	}

	private View getGameScreen() {
		return gameView;
	}

	private void initAdMob(FrameLayout container) {
		// Index getChildCount() makes the banner the last child, so the FrameLayout draws it over
		// the game view, anchored bottom centre by the params below.
		container.addView(adView, container.getChildCount());
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		adView.setLayoutParams(params);
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("abc").build();
		
		adView.loadAd(adRequest);
		System.out.println("Admob called");
	}

	public void initHandler() {
		gameHandler = new android.os.Handler(new android.os.Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// Each code expects a given msg.obj: codes 1 and 2 use toString(), code 2 must
				// parse as a long, codes 3 and 4 cast to Integer, so another type throws. Unknown
				// codes are ignored, and returning false lets Handler run its own handleMessage
				// too.
				switch (msg.what) {
				case 1: // timer text
					timer_txt.setText(msg.obj.toString());
					break;
				case 2: // score update
					score = Long.parseLong(msg.obj.toString());
					// A score of "1234" becomes "  1234" under %6s and then "001234"; longer
					// strings are left unpadded.
					score_txt.setText(String.format("%6s", msg.obj.toString())
							.replace(" ", "0"));
					break;
				case 3: // level passed
					Music_Manager.play_level_change();
					// LevelUp receives score, level, the Integer time bonus and pass=true; its
					// answer comes back to onActivityResult with request code 1.
					i = new Intent(ChallengeActivity.this, LevelUp.class);
					i.putExtra("score", score);
					i.putExtra("level", level);
					i.putExtra("time_bonus", (Integer) msg.obj);
					i.putExtra("pass", true);
					startActivityForResult(i, 1);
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
					// Joins tManager's m1, m2, s1 and s2 as m1 m2 ":" s1 s2, so 0, 3, 4 and 5 give
					// "Time: 03:45".
					String board_Time = ChallengeGameView.tManager.m1+""+ChallengeGameView.tManager.m2 +":"+ChallengeGameView.tManager.s1
							+""+ChallengeGameView.tManager.s2;
					timer_txt.setText("Time: "+board_Time);
					i = new Intent(ChallengeActivity.this, LevelUp.class);
					i.putExtra("score", score);
					i.putExtra("level", level);
					i.putExtra("pass", false);
					startActivityForResult(i, 1);
					break;
				case 9: // show help screen
					// Set back to true in onCreate.
					C.isVisible = false;
					startActivity(new Intent(ChallengeActivity.this, classicHelp.class));
					break;
				}
				return false;
			}
		});
	}

	@Override
	public void onBackPressed() {
		System.out.println(" onBack Called");
		// After a pause with no resume since, Back only clears the flag and resumes the timer;
		// otherwise it pauses the timer and opens Quit_Popup with request code 2.
		if (isAddClick) {
			System.out.println("ad click true,resume time");
			isAddClick = false;
			gameComponent.resume_time();
		}
		else {			
			gameComponent.pause_time();
			i = new Intent(ChallengeActivity.this, Quit_Popup.class);
			startActivityForResult(i, 2);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Request 1 is LevelUp: RESULT_OK or 1 reloads the board, RESULT_CANCELED closes the
		// activity, and any other code does nothing.
		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK
					|| resultCode == 1) {
				System.out.println("Result is ok");
				gameComponent.reload();
			} else if (resultCode == Activity.RESULT_CANCELED) {
				
				finish();
			}
		}
		// Request 2 is Quit_Popup: RESULT_OK quits, RESULT_CANCELED resumes the timer paused
		// before the popup opened.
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

			case R.id.home_btn: {			
				gameComponent.pause_time();
				
				i = new Intent(ChallengeActivity.this, Quit_Popup.class);
				startActivityForResult(i, 2);
			}
			break;
		}
		
		// Runs after the switch, so a click on any view with this listener plays the button sound.
		Music_Manager.play_button();
	}

	@Override
	protected void onPause() {
		System.out.println("onPause Called");
		Music_Manager.game_stop();
		// Marks the pause so that the next onResume or back press resumes the timer.
		isAddClick = true;
		gameComponent.pause_time();
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		// adView is null when isFull() kept the banner from being created.
		if (adView != null) adView.destroy();
		System.gc();
		super.onDestroy();
	}
	
		
}
