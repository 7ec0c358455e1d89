/*
 * Shows the end-of-level result screen: it reads pass, score, time bonus and level from the
 * launching intent, shows score, bonus and total, and saves the total when the level was passed.
 * Each button sets the result code returned to the caller (RESULT_OK for the next level, 1 to
 * replay, 0 for home) and finishes, showing an interstitial ad first if one has loaded. A
 * FacebookManager is created with this activity, and onActivityResult forwards to it so any
 * authorization it starts can complete.
 */
package com.elrenia.blockcrushtrend;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.elrenia.libgdxStuff.C;
import com.elrenia.libgdxStuff.PreferenceManager;

public class LevelUp extends Activity implements View.OnTouchListener,View.OnClickListener {
	
	public static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
	ImageView status;
	TextView score,time_bonus,total_score;
	ImageView next_level,go_home,reset_level;
	/**
	 * total1 is always score1 + time1.
	 */
	long score1= 0 , total1= 0;
	Animation animation;
	boolean pass = false;
	Intent i;
	FrameLayout level_up;
	/**
	 * Text size applied to the three labels only when C.isLarge is false.
	 */
	int size = 18;
	/**
	 * Bonus from the intent on a pass, forced to 0 on a fail so the total equals the score.
	 */
	int time1 = 0;
	FacebookManager fb_mngr;
	Typeface font;
	InterstitialAd mInterstitialAd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_up);
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.Admob_instertial_id));
		requestNewInterstitial();
		// The manager keeps this activity for its preferences, login dialog and UI-thread toasts.
		fb_mngr = new FacebookManager(APP_ID,getBaseContext(),this);
		level_up = (FrameLayout)findViewById(R.id.level_up);
		font = Typeface.createFromAsset(getAssets(), "Waukegan LDO Black_0.ttf");
		status = (ImageView)findViewById(R.id.status);
		score = (TextView)findViewById(R.id.score);
		time_bonus = (TextView)findViewById(R.id.time_bonus);
		total_score = (TextView)findViewById(R.id.total_score);
		next_level = (ImageView)findViewById(R.id.next_level);
		reset_level = (ImageView)findViewById(R.id.reset_level);
		go_home = (ImageView)findViewById(R.id.home);
		score.setTypeface(font);
		time_bonus.setTypeface(font);
		total_score.setTypeface(font);
		if(!C.isLarge)
		{
			score.setTextSize(size);
			time_bonus.setTextSize(size);
			total_score.setTextSize(size);
		}
		animation = AnimationUtils.loadAnimation(this, R.anim.scale);
		level_up.startAnimation(animation);
		i = new Intent();
		// getExtras() returns null for an intent without extras, so the caller must supply "pass"
		// and "score", plus "time_bonus" and "level" on a pass.
		pass = getIntent().getExtras().getBoolean("pass");
		score1 = getIntent().getExtras().getLong("score");
		if(pass == false)
		{
			// A failed level cannot advance, so next is dimmed and disabled.
			status.setImageResource(R.drawable.failedtext);
			time1 = 0;
			total1 = score1 + time1;
			next_level.setAlpha(C.down);
			next_level.setEnabled(false);
		}
		else
		{
			// A passed level cannot be replayed from here, so reset is dimmed and disabled.
			reset_level.setAlpha(C.down);
			reset_level.setEnabled(false);
			time1 = getIntent().getExtras().getInt("time_bonus"); 
			total1 = score1 + time1;
			PreferenceManager.putScore(total1,getIntent().getExtras().getInt("level"));
			// In challenge mode the getNo counter grows when the stored level is a multiple of 6
			// that is at least 12, e.g. 12 or 18 but not 6.
			if(PreferenceManager.getGameMode() == C.CHALLENGE && PreferenceManager.getLevel() % 6 == 0 && PreferenceManager.getLevel() >= 12)
			{
				PreferenceManager.setNo(PreferenceManager.getNo() + 1);
			}
		}
		// Pads to six characters and turns spaces into zeros, e.g. 450 becomes "000450"; longer
		// values are shown in full.
		score.setText("SCORE : "+String.format("%6s", score1).replace(" ", "0"));
		time_bonus.setText("BONUS : "+String.format("%6s", time1).replace(" ", "0"));
		total_score.setText("TOTAL : "+String.format("%6s", total1).replace(" ", "0"));
		
		next_level.setOnClickListener(this);
		next_level.setOnTouchListener(this);
		go_home.setOnClickListener(this);
		reset_level.setOnClickListener(this);
		
	}
	/**
	 * One interstitial is loaded at creation, with the emulator registered as a test device.
	 */
	private void requestNewInterstitial() {
	    AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
	    mInterstitialAd.loadAd(adRequest);
	}
	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		if(ev.getAction() == MotionEvent.ACTION_DOWN)
		{
			switch(v.getId())
			{
			case R.id.next_level:
				next_level.setAlpha(C.down);			
			break;
			}
		}
		if(ev.getAction() == MotionEvent.ACTION_UP)
		{
			switch(v.getId())
			{
			case R.id.next_level:
				next_level.setAlpha(C.up);
				if(pass)
					setResult(RESULT_OK, i);
				else
					setResult(1, i);
				finish();
			break;
			}
		}
		return false;
	}
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.next_level:
			if (mInterstitialAd.isLoaded()) 
   	        {
   	            mInterstitialAd.show();
   	        }
			setResult(RESULT_OK, i);
			finish();
		break;
		case R.id.reset_level:
			if (mInterstitialAd.isLoaded()) 
   	        {
   	            mInterstitialAd.show();
   	        }
			setResult(1, i);
			finish();
		break;
		case R.id.home:
			if (mInterstitialAd.isLoaded()) 
   	        {
   	            mInterstitialAd.show();
   	        }
			setResult(0, i);
			finish();
		break;
		}
		Music_Manager.play_button();
	}
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            fb_mngr.ActivityResult(requestCode, resultCode, data);
    }
}
