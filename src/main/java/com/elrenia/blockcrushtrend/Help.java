package com.elrenia.blockcrushtrend;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * How to play. Closing it returns to the screen that opened it.
 */
public class Help extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		findViewById(R.id.close).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Music_Manager.play_button();
		finish();
	}
}
