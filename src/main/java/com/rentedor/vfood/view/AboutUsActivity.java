/*
 * Shows the about-us layout and closes it either through its back button, whose listener is given
 * this activity, or through the hardware back key, which finishes with a slide-right animation.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

import com.rentedor.vfood.R;

/**
 * 关于我们
 * 
 */
public class AboutUsActivity extends Activity {

	private Button backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us);
		backButton = (Button)findViewById(R.id.btn_back);
		backButton.setOnClickListener(new AboutUsCloseListener(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			finish();
			// Called right after finish() so the slide-right pair replaces the default exit
			// transition.
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			return true;
			
		} else
			return super.onKeyDown(keyCode, event);
	   
	}
}
