/*
 * Counts down the resend wait, showing the remaining seconds on the resend button and re-enabling
 * it with its plain label when time runs out.
 */
package com.rentedor.vfood.view;

import android.os.CountDownTimer;

/** 重新发送定时触发器 */
final class ResendCountDownTimer extends CountDownTimer {

	final MobileVerifyActivity activity;

	public ResendCountDownTimer(MobileVerifyActivity activity) {
		super(60000, 1000); // 总时间60s, 间隔1s

		this.activity = activity;
	}

	@Override
	public final void onFinish() {
		activity.resendButton.setEnabled(true);
		activity.resendButton.setText("重新发送");
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		// Integer division truncates: 59500 ms left shows 59.
		activity.resendButton.setText("重新发送（" + (millisUntilFinished / 1000) + "）");
	}

}
