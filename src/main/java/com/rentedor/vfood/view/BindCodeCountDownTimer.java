/*
 * Counts down 60 seconds in 1-second ticks on the code button, showing the seconds left. When it
 * ends it re-enables the button with its get-code label and a 20-sp text size.
 */
package com.rentedor.vfood.view;

import android.os.CountDownTimer;

import com.rentedor.vfood.R;

/**
 * 
 * 启动验证码按钮倒计时器
 * 
 */
final class BindCodeCountDownTimer extends CountDownTimer {
	
	final MemberBindCardActivity activity;

	public BindCodeCountDownTimer(MemberBindCardActivity activity) {
		super(60 * 1000, 1000);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.authCodeButton.setEnabled(true);
		activity.authCodeButton.setTextSize(20F);
		activity.authCodeButton.setText(R.string.member_get_auth_code);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 59400 ms left shows 59.
		activity.authCodeButton.setText("重新发送（" + millisUntilFinished / 1000 + "）");
	}

}
