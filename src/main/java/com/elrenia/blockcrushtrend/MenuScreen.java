/*
 * Shows the pre-game menu for whichever mode is stored in PreferenceManager, letting the player
 * start over, resume or leave, and sends the choice to the matching game activity. While the
 * screen is open, a Timer fires every 5000 ms. Its task only posts a message to mHandler, which
 * builds a leaf image on the UI thread and hands it to startAnimation so it falls across the
 * screen. The display rectangle and density read in onCreate set each leaf's size and fall path,
 * so they are captured before the timer starts. onDestroy cancels the timer so no more leaves are
 * made.
 */
package com.elrenia.blockcrushtrend;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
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

public class MenuScreen extends Activity implements View.OnClickListener, View.OnTouchListener {
	/**
	 * Drawable ids a leaf is drawn from; each tick picks a random index from 0 to LEAVES.length -
	 * 1.
	 */
	private int[] LEAVES = { R.drawable.leaf_green, R.drawable.leaf_red, R.drawable.leaf_yellow, R.drawable.leaf_other,
			R.drawable.leaf1, R.drawable.leaf2, R.drawable.leaf3 };
	private RelativeLayout mRootLayout;
	ImageView logo;
	ImageView new_game;
	ImageView continu;
	ImageView back;
	RelativeLayout sub_menu;
	/**
	 * Target game activity chosen in onClick; null means no screen will be launched.
	 */
	Intent intent;
	Animation animation, animation1, blinkanimation;
	private Rect mDisplaySize = new Rect();
	private float mScale;
	/**
	 * Every leaf view added to mRootLayout by mHandler is also stored here.
	 */
	private ArrayList<View> mAllImageViews = new ArrayList<View>();
	/**
	 * Lets only the very first leaf start without a random delay.
	 */
	boolean firstanimation = true;
	private Timer timer;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		sub_menu = (RelativeLayout) findViewById(R.id.sub_menu);
		logo = (ImageView)findViewById(R.id.logo);
		new_game = (ImageView)findViewById(R.id.new_game);
		continu = (ImageView)findViewById(R.id.continu);
		back = (ImageView)findViewById(R.id.back);
		if (PreferenceManager.getGameMode() == C.CLASSIC) {
			logo.setImageResource(R.drawable.classicmode);
		} else if (PreferenceManager.getGameMode() == C.CHALLENGE) {
			logo.setImageResource(R.drawable.challengemode);
		}else if (PreferenceManager.getGameMode() == C.TIMED) {
			logo.setImageResource(R.drawable.timedmode);
		}else if (PreferenceManager.getGameMode() == C.ENDLESS) {
			logo.setImageResource(R.drawable.endlessmode);
		}
		animation = AnimationUtils.loadAnimation(this, R.anim.falling);
		animation1 = AnimationUtils.loadAnimation(this, R.anim.scale);
		blinkanimation = AnimationUtils.loadAnimation(this, R.anim.blink);
		logo.startAnimation(animation1);
		animation.setStartOffset(300);
		sub_menu.startAnimation(animation);
		
		// With level and score both zero there is nothing saved to resume, so Continue is dimmed
		// and disabled and New Game blinks instead.
		if (PreferenceManager.getLevel() == 0 && PreferenceManager.getScore() == 0) {
			continu.setAlpha(80);
			continu.setEnabled(false);
			new_game.startAnimation(blinkanimation);
		} else {
			continu.startAnimation(blinkanimation);
		}
		new_game.setOnClickListener(this);
		continu.setOnClickListener(this);
		back.setOnClickListener(this);
		
		new_game.setOnTouchListener(this);
		continu.setOnTouchListener(this);
		back.setOnTouchListener(this);
		// Screen size in pixels and density are read before the timer starts, because each leaf's
		// size and path depend on them.
		Display display = getWindowManager().getDefaultDisplay();
		display.getRectSize(mDisplaySize);
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		mScale = metrics.density;
		mRootLayout = (RelativeLayout) findViewById(R.id.menu_layout);
		timer = new Timer();
		// The first tick runs at once, then every 20000/4 = 5000 ms, on the Timer's own background
		// thread.
		timer.schedule(new ExeTimerTask(), 0, 20000/4);
	}
	
	private class ExeTimerTask extends TimerTask {
		@Override
		public void run() {
			// Runs off the UI thread, so it only signals mHandler and leaves all view work to it.
			mHandler.sendEmptyMessage(Constants.EMPTY_MESSAGE_WHAT);
		}
	}
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, so
	 * handleMessage runs where views may be changed.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int viewId = new Random().nextInt(LEAVES.length);
			Drawable d = getResources().getDrawable(LEAVES[viewId]);
			final ImageView imageView = (ImageView) LayoutInflater.from(MenuScreen.this).inflate(R.layout.ani_image_view, null);
			imageView.setImageDrawable(d);
			mRootLayout.addView(imageView);
			mAllImageViews.add(imageView);
			// Read after addView because the view was inflated with a null parent and only gets
			// RelativeLayout params once added. Example: density 2 gives a 60 by 60 pixel leaf
			// whose top sits 300 pixels above the layout.
			android.widget.RelativeLayout.LayoutParams animationLayout = (android.widget.RelativeLayout.LayoutParams) imageView.getLayoutParams();
			animationLayout.setMargins(0, (int) (-150 * mScale), 0, 0);
			animationLayout.width = (int) (30 * mScale);
			animationLayout.height = (int) (30 * mScale);
			startAnimation(imageView);
		};
	};
	public void startAnimation(final ImageView aniView) {
		aniView.setPivotX(aniView.getWidth() / 2);
		aniView.setPivotY(aniView.getHeight() / 2);
		// Random start delay from 0 to MAX_DELAY - 1 ms, used for every leaf after the first.
		long delay = new Random().nextInt(Constants.MAX_DELAY);
			final ValueAnimator animator = ValueAnimator.ofFloat(0, 1.0f);
			animator.setDuration(Constants.ANIM_DURATION);
			animator.setInterpolator(new AccelerateInterpolator());
			if (firstanimation) {
				firstanimation = false;
				animator.setStartDelay(0);
			} else {
				animator.setStartDelay(delay);
			}
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				// Fixed once per leaf: a total spin of 50 to 150 degrees and a horizontal target
				// from 0 to the display width minus one pixel.
				int angle = (int) (101 * Math.random()) + 50;
				int movex = new Random().nextInt(mDisplaySize.right);
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					// value runs from 0 to 1 with acceleration and scales rotation and both
					// translations together. Example: movex 240 at value 0.5 shifts the leaf (240
					// - 40) * 0.5 = 100 px right and turns it half its angle.
					float value = ((Float) animation.getAnimatedValue()).floatValue();
					aniView.setRotation(angle * value);
						aniView.setTranslationX((movex - 40) * value);
						// Vertical travel is the display height plus 150 dp, so a leaf that starts
						// 150 dp above the top ends with its top edge at the display's bottom.
						aniView.setTranslationY((mDisplaySize.bottom + 150 * mScale) * value);
				}
			});
			animator.start();
	}
	@Override
	protected void onResume() {
		// Clears any earlier target so the screen comes back with nothing queued to launch.
		intent=null;
		super.onResume();
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			switch (v.getId()) {
			case R.id.new_game:
				new_game.setAlpha(C.down);
				break;
			case R.id.continu:
				continu.setAlpha(C.down);
				break;
			case R.id.back:
				back.setAlpha(C.down);
				break;
			default:
				break;
			}

		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			switch (v.getId()) {
			case R.id.new_game:
				new_game.setAlpha(C.up);
				break;
			case R.id.continu:
				continu.setAlpha(C.up);
				break;
			case R.id.back:
				back.setAlpha(C.up);
				break;
			default:
				break;
			}
		}
		return false;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.new_game:
			// Wipes the saved progress by calling putScore with both arguments zero, ahead of the
			// shared launch code below.
			PreferenceManager.putScore(0l, 0);
			System.out.println("New Game called...");
			// falls through to start the selected mode
		case R.id.continu:
			// Maps each mode to its activity in the same order as the logo choice in onCreate; a
			// mode that matches none of the four leaves intent null, so nothing is launched.
			if (PreferenceManager.getGameMode() == C.CLASSIC) {
				intent = new Intent(this, ClassicActivity.class);
			}else if (PreferenceManager.getGameMode() == C.CHALLENGE) {
				intent = new Intent(this, ChallengeActivity.class);
			}else if (PreferenceManager.getGameMode() == C.TIMED) {
				intent = new Intent(this, TimedActivity.class);
			}else if (PreferenceManager.getGameMode() == C.ENDLESS) {
				intent = new Intent(this, EndlessActivity.class);
			}
			break;
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
		// The click sound plays for every button, Back included.
		Music_Manager.play_button();
		// Finishing after the launch takes the menu off the back stack, so Back from a game does
		// not return here.
		if(intent != null){
			startActivity(intent);
			finish();
		}
	}
	@Override
	protected void onDestroy() {
		// Stops the ticks; without this the Timer thread would keep posting leaf messages after
		// the screen is gone.
		timer.cancel();
		System.gc();
		super.onDestroy();
	}
}
