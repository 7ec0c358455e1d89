/*
 * Hosts the endless-mode board: a libGDX EndlessGameView placed in a FrameLayout with level and
 * score texts, a two-second splash and a bottom banner unless PreferenceManager.isFull() is true.
 * The static gameHandler acts only on score messages from game code. There is no timer here, so
 * isAddClick only decides what Back does, and Quit_Popup on request code 2 either finishes the
 * activity or is dismissed with nothing else done. Request code 1 is handled as in the other
 * modes, reloading the game or finishing.
 */
package com.elrenia.blockcrushtrend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.elrenia.libgdxStuff.EndlessGameView;
import com.elrenia.libgdxStuff.PreferenceManager;

public class EndlessActivity extends AndroidApplication implements
		View.OnClickListener {
	int level = 1;
	FrameLayout play_frame;
	RelativeLayout r;
	FrameLayout play_board_container;
	Intent i;
	TextView level_txt, score_txt;

	private View gameView;
	EndlessGameView gameComponent;
	FrameLayout splash;
	AdView adView;
	String MY_AD_UNIT_ID;
	Context context;
	long score = 0;
	/**
	 * Static, so one value is shared by every instance. onPause sets it, and onResume or the next
	 * back press clears it.
	 */
	static boolean isAddClick = false;

	/**
	 * Each initHandler call replaces it, so after onCreate it refers to this instance's handler.
	 */
	public static android.os.Handler gameHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.endless_play_board);

		splash = (FrameLayout) findViewById(R.id.splash);
		MY_AD_UNIT_ID = getString(R.string.Admob_banner_id);

		// Sets context before the AdView is built with it, and the container used by the next
		// line.
		initScreen();
		play_board_container.addView(getGameScreen());

		// After 2000 ms the splash goes away and board touches unlock; ticks do nothing.
		new CountDownTimer(2000, 1000) {
			public void onTick(long millisUntilFinished) {
			}

			public void onFinish() {
				splash.setVisibility(View.GONE);
				EndlessGameView.touch_lock = false;
			}
		}.start();
		initHandler();
		home = (ImageView) findViewById(R.id.home_btn);
		score_txt = (TextView) findViewById(R.id.score_txt);
		level_txt = (TextView) findViewById(R.id.level_txt);
		
		// When isFull() is true no banner is made and adView stays null.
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
		// Uses %2s rather than %3s: a stored level of 4 shows "05", while 123 shows "123"
		// unpadded.
		level = PreferenceManager.getLevel() + 1;
		score = PreferenceManager.getScore();
		level_txt
				.setText(String.format("%2s", level).replace(" ", "0"));
		score_txt.setText(String.format("%6s", score).replace(" ", "0"));
		// Cleared on every resume without touching any timer, so the flag only holds between
		// onPause and onResume.
		isAddClick = false;
		super.onResume();
	}

	private void initScreen() {
		context = this;
		
		gameComponent = new EndlessGameView();

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useGL20 = false;
		gameView = initializeForView(gameComponent, cfg);

		play_board_container = (FrameLayout) findViewById(R.id.endless_play_frame);
	}

	private View getGameScreen() {
		return gameView;
	}

	private void initAdMob(FrameLayout container) {
		// Adding at getChildCount() puts the banner on top of the game view; the params then
		// anchor it bottom centre.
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
				// Only code 2 is acted on; msg.obj must parse as a long, and any other code is
				// ignored.
				switch (msg.what) {
				case 2: // score update
					System.out.println("Score Received="+msg.obj.toString());
					score = Long.parseLong(msg.obj.toString());
					score_txt.setText(String.format("%6s", msg.obj.toString())
							.replace(" ", "0"));
					break;
				}
				return false;
			}
		});
	}

	@Override
	public void onBackPressed() {
		System.out.println(" onBack Called");
		// When the flag is set, Back only clears it; otherwise Quit_Popup opens with request code
		// 2. super is never called.
		if (isAddClick) {
			System.out.println("ad click true,resume time");
			isAddClick = false;
		}
		else {
			i = new Intent(EndlessActivity.this, Quit_Popup.class);
			startActivityForResult(i, 2);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// RESULT_OK or 1 reloads the board, RESULT_CANCELED finishes, other codes do nothing.
		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK
					|| resultCode == 1) {
				System.out.println("Result is ok");
				gameComponent.reload();
			} else if (resultCode == Activity.RESULT_CANCELED) {
				finish();
			}
		}
		// RESULT_OK closes the activity; RESULT_CANCELED only logs, since there is no timer to
		// restart.
		if (requestCode == 2) {

			if (resultCode == Activity.RESULT_OK) {
				System.out.println("Result is ok");
				finish();
			} else if (resultCode == Activity.RESULT_CANCELED) {
				System.out.println("Start time signal from popup screen");
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	ImageView home;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {


		case R.id.home_btn: {
			
			// Opens the quit popup directly, with no pause step.
			i = new Intent(EndlessActivity.this, Quit_Popup.class);
			startActivityForResult(i, 2);
		}
			break;
		}
		Music_Manager.play_button();
	}

	@Override
	protected void onPause() {
		Music_Manager.game_stop();		
		System.out.println("onPause Called");
		// Set so that a back press before the next onResume only clears it.
		isAddClick = true;
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// adView is null when isFull() skipped the banner.
		if (adView != null) adView.destroy();
		System.gc();
		super.onDestroy();
	}
}
