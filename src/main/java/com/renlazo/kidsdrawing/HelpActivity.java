/*
 * Shows the help screen and slides the second page in from the left each time the activity
 * resumes. Back presses are swallowed by an empty override, so skipHelp is the only way this code
 * closes the screen.
 */
package com.renlazo.kidsdrawing;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

public class HelpActivity extends Activity {

	private RelativeLayout page2Layout;
	
	private void startPage2Animation(){
		Animation animation=AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.slide_in_left);
		// Overrides the animation's own duration so every resume plays the slide in 500 ms.
		animation.setDuration(500);
		page2Layout.setVisibility(View.VISIBLE);
		page2Layout.startAnimation(animation);
	}
	
	@Override
	public void onBackPressed() {		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		page2Layout=(RelativeLayout)findViewById(R.id.layoutPage2);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		startPage2Animation();
	}

	public void skipHelp(View view) {
		finish();
	}
}
