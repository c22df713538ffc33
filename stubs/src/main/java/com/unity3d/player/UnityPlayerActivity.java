/*
 * Stand-in for the Unity engine's UnityPlayerActivity (stubs/, see README): it records itself
 * as UnityPlayer.currentActivity and shows a plain placeholder where the game would draw.
 */
package com.unity3d.player;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class UnityPlayerActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UnityPlayer.currentActivity = this;
		TextView view = new TextView(this);
		view.setText("Unity player");
		view.setGravity(Gravity.CENTER);
		view.setTextColor(Color.WHITE);
		view.setBackgroundColor(Color.DKGRAY);
		setContentView(view);
	}
}
