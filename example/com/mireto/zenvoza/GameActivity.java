package com.mireto.zenvoza;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** The game's launch activity (the uSDK's launch-activity meta-data names it). */
public class GameActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The game's whole screen is one text view showing its name.
		TextView game = new TextView(this);
		game.setText("Zenvoza");
		setContentView(game);
	}
}
