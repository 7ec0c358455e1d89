/*
 * Asks the player to confirm quitting and reports the answer to the activity that opened it: Yes
 * finishes with RESULT_OK and No with RESULT_CANCELED, each with an empty Intent. The popup frame
 * scales in when it is created.
 */
package com.elrenia.blockcrushtrend;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class Quit_Popup extends Activity implements View.OnClickListener {
	FrameLayout quit_layout;
	ImageView yes, no;
	Typeface font;
	Animation animation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quit_popup);
		quit_layout = (FrameLayout) findViewById(R.id.quit_pop);
		yes = (ImageView) findViewById(R.id.yes);
		no = (ImageView) findViewById(R.id.no);
		font = Typeface.createFromAsset(getAssets(), "Waukegan LDO Black_0.ttf");
		animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale);
		quit_layout.startAnimation(animation);
		yes.setOnClickListener(this);
		no.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.yes:
			// The opener receives this code only if it started the popup for a result.
			setResult(RESULT_OK, new Intent());
			finish();
			break;
		case R.id.no:
			setResult(RESULT_CANCELED, new Intent());
			finish();
		default:
			break;
		}
		// Plays for any click, after finish has already been requested.
		Music_Manager.play_button();
	}
}
