/*
 * Lets the player pick one of four game modes. Each mode image's click handler writes its mode
 * constant to PreferenceManager, plays the button sound, opens MenuScreen and finishes this
 * screen. MenuScreen then reads the stored mode to choose its logo and the game activity to
 * launch. The mission image and the mode list share one slide animation and get no click handler
 * here.
 */
package com.elrenia.blockcrushtrend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elrenia.libgdxStuff.C;
import com.elrenia.libgdxStuff.PreferenceManager;

public class Playmode extends Activity {

	ImageView classic, challenge, timed, endless, mission;
	LinearLayout listmenu;
	
	Animation animation;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.playmode);
		classic = (ImageView)findViewById(R.id.classicmode);
		challenge = (ImageView)findViewById(R.id.challengemode);
		timed = (ImageView)findViewById(R.id.timedmode);
		endless = (ImageView)findViewById(R.id.endlessmode);
		listmenu = (LinearLayout)findViewById(R.id.listmenu);
		mission = (ImageView)findViewById(R.id.mission);
		animation = AnimationUtils.loadAnimation(this, R.anim.top_to_down);
		classic.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The mode is saved before MenuScreen starts because that screen reads it in
				// onCreate.
				PreferenceManager.setGameMode(C.CLASSIC);
				Intent	intent = new Intent(Playmode.this, MenuScreen.class);
				Music_Manager.play_button();
				startActivity(intent);
				// Finishing takes the mode picker off the back stack.
				finish();
			}
		});
		challenge.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PreferenceManager.setGameMode(C.CHALLENGE);
				Intent	intent = new Intent(Playmode.this, MenuScreen.class);
				Music_Manager.play_button();
				startActivity(intent);
				finish();
			}
		});
		timed.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PreferenceManager.setGameMode(C.TIMED);
				Intent	intent = new Intent(Playmode.this, MenuScreen.class);
				Music_Manager.play_button();
				startActivity(intent);
				finish();
			}
		});
		endless.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PreferenceManager.setGameMode(C.ENDLESS);
				Intent	intent = new Intent(Playmode.this, MenuScreen.class);
				Music_Manager.play_button();
				startActivity(intent);
				finish();
			}
		});
		mission.startAnimation(animation);
		listmenu.startAnimation(animation);
		animation.setStartOffset(300);
	}
}
