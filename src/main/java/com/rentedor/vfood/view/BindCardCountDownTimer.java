/*
 * Counts down 60 seconds in 1-second ticks for the auth-code button of BindCardActivity, showing
 * the remaining seconds in its label, then re-enables the button with its default text.
 */
package com.rentedor.vfood.view;

import android.os.CountDownTimer;

import com.rentedor.vfood.R;

/**
 * 绑卡时用于计时的类
 */
final class BindCardCountDownTimer extends CountDownTimer {
	
	/** 持有的activity */
	final BindCardActivity activity;

	/**
	 * 构造函数
	 */
	BindCardCountDownTimer(BindCardActivity activity) {
		super(60000L, 1000L);
		this.activity = activity;
	}

	/** 
	 * {@inheritDoc} 
	 */
	@Override
	public final void onTick(long millisUntilFinished) {
		// Integer division truncates, so 45999 ms left shows 45.
		activity.authCodeButton.setText("重新发送（"
				+ (millisUntilFinished / 1000) + "）");
	}

	/** 
	 * {@inheritDoc} 
	 */
	@Override
	public final void onFinish() {
		activity.authCodeButton.setEnabled(true);
		activity.authCodeButton.setTextSize(20);
		activity.authCodeButton.setText(R.string.member_get_auth_code);
	}

};
