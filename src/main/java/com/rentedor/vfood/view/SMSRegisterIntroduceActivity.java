/*
 * Shows the SMS registration introduction, with a fixed account label and a link row whose clicks
 * go to SmsIntroduceClickListener. The back key closes the screen with a slide-right transition
 * and is consumed.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.rentedor.vfood.R;

public class SMSRegisterIntroduceActivity extends Activity {
	private TextView brandText;
	private TextView linkText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.sms_register);
		brandText = (TextView)findViewById(R.id.label_row_1_2);
		linkText = (TextView)findViewById(R.id.label_row_2_2);
		// The label text is fixed here rather than loaded.
		brandText.setText("@示例账号");
		linkText.setOnClickListener(new SmsIntroduceClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}	
}
