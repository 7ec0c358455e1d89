/*
 * Home screen of the game. onCreate stores the screen size in C, sets C.isLarge from the screen
 * layout size, starts the logo and start-button animations and, unless muted in preferences, the
 * background music. A Timer fires every five seconds on its own thread; its task only sends an
 * empty message to mHandler, which on the UI thread adds one random leaf image to the root layout
 * and starts its falling animation. Buttons open other screens through the shared intent field,
 * toggle mute, open the store, share the app or open the developer's store page, and a touch
 * listener dims each while pressed. onDestroy stops the timer and the music player.
 */
package com.elrenia.blockcrushtrend;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elrenia.libgdxStuff.C;
import com.elrenia.libgdxStuff.PreferenceManager;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity implements View.OnClickListener,View.OnTouchListener{

	ImageView start,sound_btn,help,rate,share,more_apps;
	Intent intent = null;
	Animation animation,animation1,blinkanimation;
	ImageView logo;
	boolean Animation = false;
	/**
	 * Mirrors the saved mute preference for this screen.
	 */
	boolean Mute = false;
	int h,w;
	Music_Manager MUSIC;
	/**
	 * Drawables from which each falling leaf is picked at random.
	 */
	private int[] LEAVES = { R.drawable.leaf_green, R.drawable.leaf_red,R.drawable.leaf_yellow, R.drawable.leaf_other ,R.drawable.leaf1,R.drawable.leaf2 ,R.drawable.leaf3};
	/**
	 * Display density, converting the leaf size and offsets from dp to pixels.
	 */
	private float mScale;
	/**
	 * Filled in onCreate; its right and bottom bound each leaf's horizontal drift and fall
	 * distance.
	 */
	private Rect mDisplaySize;
	private ArrayList<View> mAllImageViews;

	private RelativeLayout mRootLayout;
	/**
	 * True only until the first leaf starts, so that leaf falls with no delay.
	 */
	private boolean firstanimation;
	private Timer timer;
	

	/**
	 * Runs on the Timer's background thread, so it only signals mHandler instead of touching
	 * views.
	 */
	private class ExeTimerTask extends TimerTask {

		public void run() {

			mHandler.sendEmptyMessage(Constants.EMPTY_MESSAGE_WHAT);
		}
	}
	
	public MainActivity()
	{
		// Set here before onCreate so the rectangle and list exist before any leaf is handled.
		mDisplaySize = new Rect();
		mAllImageViews = new ArrayList<View>();
		firstanimation = true;
		
	}
	
	 // Adds a falling leaf to the root layout each time the timer fires
	 private Handler mHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				Random random = new Random();
				// Index 0 to 6, one of the seven drawables.
				int viewId = random.nextInt(LEAVES.length);
				Drawable d = getResources().getDrawable(LEAVES[viewId]);
				ImageView aniView = (ImageView) LayoutInflater.from(
						MainActivity.this).inflate(R.layout.ani_image_view, null);
				aniView.setImageDrawable(d);

				// Inflating with a null parent leaves no layout params; addView supplies
				// RelativeLayout ones, which the cast below needs.
				mRootLayout.addView(aniView);
				mAllImageViews.add(aniView);

				RelativeLayout.LayoutParams animationLayout = (RelativeLayout.LayoutParams) aniView
						.getLayoutParams();
				// The negative top margin starts the leaf 150 dp above the layout top; at density
				// 2 that is 300 px up, and the 30 dp size is 60 px.
				animationLayout.setMargins(0, (int) (-150 * mScale), 0, 0);
				animationLayout.width = (int) (30 * mScale);
				animationLayout.height = (int) (30 * mScale);

				startAnimation(aniView);
			}
	 };
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// Screen height and width are published in C for other classes.
		C.h = h = displaymetrics.heightPixels;
		C.w = w = displaymetrics.widthPixels;
		MUSIC = new Music_Manager(getApplicationContext());
		findviewid();
		// Must run before screens that read C.isLarge, such as LevelUp's text sizing.
		setScreenSize();
		
		animation = AnimationUtils.loadAnimation(this, R.anim.top_to_down);
		animation1 = AnimationUtils.loadAnimation(this, R.anim.scale);
		blinkanimation = AnimationUtils.loadAnimation(this, R.anim.blink);
			logo.startAnimation(animation1);
			animation.setStartOffset(300);
		start.startAnimation(blinkanimation);
		start.setOnClickListener(this);
		rate.setOnClickListener(this);
		share.setOnClickListener(this);
		help.setOnClickListener(this);
		more_apps.setOnClickListener(this);
		sound_btn.setOnClickListener(this);
		start.setOnTouchListener(this);
		rate.setOnTouchListener(this);
		share.setOnTouchListener(this);
		help.setOnTouchListener(this);
		more_apps.setOnTouchListener(this);
		// Music starts only when the saved preference is unmuted; otherwise Music_Manager.Mute is
		// set too.
		if(PreferenceManager.getMute()==false)
		{
			Mute = false;
			sound_btn.setImageResource(R.drawable.b_sound_on);
			Music_Manager.startMediaPlayer();
		}
		else
		{
			Music_Manager.Mute = Mute = true;
			sound_btn.setImageResource(R.drawable.b_sound_off);
		}
		
		
		Display display = getWindowManager().getDefaultDisplay();

		// mDisplaySize, mScale and mRootLayout are all set before the timer is scheduled, since
		// the first leaf can be handled right after onCreate returns.
		display.getRectSize(mDisplaySize);

		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);

		mScale = metrics.density;
		mRootLayout = (RelativeLayout) findViewById(R.id.main_layout);

		timer = new Timer();
		// First leaf is requested at once (delay 0), then one every 5000 ms.
		timer.schedule(new ExeTimerTask(),  0, 5000);

	}
	
	
	/**
	 * Drives a value from 0 to 1 with acceleration; each frame scales rotation, drift and fall by
	 * it, so the leaf speeds up as it falls. Every leaf after the first waits a random delay below
	 * Constants.MAX_DELAY.
	 */
	public void startAnimation(final ImageView aniView) {

		aniView.setPivotX(aniView.getWidth() / 2);
		aniView.setPivotY(aniView.getHeight() / 2);

		long startOffset = new Random().nextInt(Constants.MAX_DELAY);

		ValueAnimator operatingAnim = ValueAnimator.ofFloat(0, 1.0f);
	
		operatingAnim.setDuration(Constants.ANIM_DURATION);
		operatingAnim.setInterpolator(new AccelerateInterpolator());
		if (firstanimation) {
			firstanimation = false;
			operatingAnim.setStartDelay(0);
		} else {
			operatingAnim.setStartDelay(startOffset);
		}

		operatingAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					// Total rotation is 50 to 150 degrees; drift ends at movex - 40, e.g. with
					// right 1080 and movex 500 the leaf ends 460 px right.
					int angle = (int) (Math.random() * 101) + 50;
					int movex = new Random().nextInt(mDisplaySize.right);

					public void onAnimationUpdate(ValueAnimator animation) {
						float value = ((Float) animation.getAnimatedValue()).floatValue();
						aniView.setRotation(angle * value);						
						aniView.setTranslationX((movex - 40) * value);
						// Falls the display height plus 150 dp, cancelling the start margin, e.g.
						// bottom 1920 at density 2 gives 2220 px, so the leaf's top ends at the
						// bottom edge.
						aniView.setTranslationY((mDisplaySize.bottom + 150 * mScale) * value);
					}
				});
		operatingAnim.start();
	}
	private void findviewid()
	{
		logo = (ImageView)findViewById(R.id.logo);
		sound_btn = (ImageView)findViewById(R.id.sound);
		help = (ImageView)findViewById(R.id.helpbtn);
		more_apps = (ImageView)findViewById(R.id.moreus);
		start = (ImageView)findViewById(R.id.start);
		rate = (ImageView)findViewById(R.id.rateus);
		share = (ImageView)findViewById(R.id.shareus);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
	
	@Override
	protected void onResume() 
	{
		// When isFull, C.top, C.bottom and C.RAWS are overwritten before the screen resumes.
		if (PreferenceManager.isFull()) 
		{
			C.top = 22;
			C.bottom = 8;
			C.RAWS = 9;
		}
		// Reset so clicks like sound or share, which leave intent unset, do not relaunch the last
		// opened screen.
		intent = null;
		super.onResume();
	}
	
	
	
	@Override
	public void onClick(View v) {

		// Screen cases only set intent; after the switch the sound plays and the intent, if set,
		// is started.
		switch (v.getId()) {

		case R.id.start:
		  intent = new Intent(this,Playmode.class);
			break;
		case R.id.helpbtn:
			help.setAlpha(C.down);
			intent = new Intent(this,Help.class);
			help.setAlpha(C.up);
			break;
		case R.id.sound:
			
			// The saved preference, not the Mute field, decides which way the toggle goes.
			if(PreferenceManager.getMute()==false)
			{
				PreferenceManager.setMute(true);
				sound_btn.setImageResource(R.drawable.b_sound_off);
				Music_Manager.Mute_Task();
				Mute = true;
			}
			else
			{
				Mute = false;
				System.out.println("Music On Called");
				Music_Manager.sound_Task();
				sound_btn.setImageResource(R.drawable.b_sound_on);
				PreferenceManager.setMute(false);
			}
			break;
		case R.id.rateus:
			String appName = getPackageName();//application package name
			   // Tries the store app's market URI first; if nothing handles it, the web store page
			   // is opened instead.
			   try {
			       startActivity(new Intent(Intent.ACTION_VIEW, Uri
			               .parse("market://details?id="
			                       + appName)));
			   } catch (ActivityNotFoundException e) {
			       startActivity(new Intent(
			               Intent.ACTION_VIEW,
			               Uri.parse("http://play.google.com/store/apps/details?id="
			                       + appName)));
			   }
			break;
		case R.id.shareus:
			share();
			break;
		case R.id.moreus:
			StartConnection();
			break;
		}
		Music_Manager.play_button();
		if(intent != null) 
			startActivity(intent);
	}
	
	private void share()
	{
		// Shares plain text with the app's store link, built from the package name, through a
		// chooser.
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,"Block Crush Trend");
		shareIntent.putExtra(android.content.Intent.EXTRA_TEXT," Download This awesome app and enjoy...  - "+"https://play.google.com/store/apps/details?id=" +getPackageName()+" \n\n");
		startActivity(Intent.createChooser(shareIntent, "Share Via"));
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		
		if(ev.getAction() == MotionEvent.ACTION_DOWN)
		{
			switch(v.getId())
			{
			
				case R.id.start:
					start.setAlpha(C.down);
				break;
				case R.id.helpbtn:
					help.setAlpha(C.down);
				break;
				case R.id.rateus:
					rate.setAlpha(C.down);
				break;
				case R.id.shareus:
					share.setAlpha(C.down);
				break;
				case R.id.moreus:
					more_apps.setAlpha(C.down);
				break;
			}
		}
		if(ev.getAction() == MotionEvent.ACTION_UP)
		{
			switch(v.getId())
			{
			
				case R.id.start:
					start.setAlpha(C.up);
				break;
				case R.id.helpbtn:
					help.setAlpha(C.up);
				break;
				case R.id.rateus:
					rate.setAlpha(C.up);
				break;
				case R.id.shareus:
					share.setAlpha(C.up);
				break;
				case R.id.moreus:
					more_apps.setAlpha(C.up);
				break;
			}
		} 
	return false;
	}
	
	@Override
	protected void onDestroy() {
		// The player started in onCreate is stopped and released when this activity is destroyed,
		// and so is the leaves' timer.
		timer.cancel();
		Music_Manager.stopMediaPlayer();
		Music_Manager.release();
		System.gc();
		super.onDestroy();
	}
	private void StartConnection() {

		Uri uriUrl = Uri.parse("https://play.google.com/store/apps/dev?id=1234567890123456789");
		 Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
		 startActivity(launchBrowser);
	}
	
	public void setScreenSize(){
        // Only XLARGE sets isLarge true; large, normal and small set false, and an undefined size
        // keeps the previous value.
        int screenSize = getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;
 
        switch(screenSize) {
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
            	C.isLarge = false;
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
            	C.isLarge = false;
                break;
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
            	C.isLarge = false;
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                C.isLarge = true;
                break;
            default:
                break;
        }
	}
	

}
