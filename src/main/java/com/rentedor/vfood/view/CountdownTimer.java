/*
 * Ticks once a second and writes the time left, with each number in red HTML, into the fragment's
 * activity-time text view. When the countdown ends it calls the fragment's initCountdown.
 */
package com.rentedor.vfood.view;

import android.os.CountDownTimer;
import android.text.Html;

final class CountdownTimer extends CountDownTimer {

	final CouponDetailFragment owner;

	public CountdownTimer(CouponDetailFragment owner, long millisInFuture) {
		super(millisInFuture, 1000);
		this.owner = owner;
	}

	private static String toRedHtml(String str) {
		return "<h3><font color=\"#FF5905\">" + str + "</font></h3>";
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		StringBuffer info = new StringBuffer();
		// Only couponType "2" or "1" gets a prefix; any other type returns without touching the
		// text view.
		if ("2".equals(owner.couponType)) {
			info.append("距离活动开奖还有:");
		} else if ("1".equals(owner.couponType)) {
			info.append("距离活动结束还有:");
		} else {
			return;
		}
		// Whole seconds, truncated: a tick at 1999 ms shows 1 second.
		long time = millisUntilFinished / 1000;
		StringBuffer countdownHtml = new StringBuffer();
		if (time < 0) {
			countdownHtml.append("");
		} else if (time >= 60 * 60 * 24) {
			long day = time / (60 * 60 * 24);
			long hour = (time % (60 * 60 * 24)) / (60 * 60);
			long minute = (time % (60 * 60 * 24)) % (60 * 60) / 60;
			countdownHtml.append(toRedHtml(String.valueOf(day))).append("天");
			countdownHtml.append(toRedHtml(String.valueOf(hour))).append("时");
			countdownHtml.append(toRedHtml(String.valueOf(minute))).append("分");
		} else if (time >= 60 * 60) {
			long hour = time / (60 * 60);
			long minute = (time % (60 * 60)) / 60;
			long second = (time % (60 * 60)) % 60;
			countdownHtml.append(toRedHtml(String.valueOf(hour))).append("时");
			countdownHtml.append(toRedHtml(String.valueOf(minute))).append("分");
			countdownHtml.append(toRedHtml(String.valueOf(second))).append("秒");
		} else if (time >= 60) {
			long minute = time / 60;
			long second = time % 60;
			countdownHtml.append(toRedHtml(String.valueOf(minute))).append("分");
			countdownHtml.append(toRedHtml(String.valueOf(second))).append("秒");
		} else {
			countdownHtml.append(toRedHtml(String.valueOf(time))).append("秒");
		}
		info.append(countdownHtml.toString());
		owner.tvActivityTime.setText(Html.fromHtml(info.toString()));
	}

	@Override
	public final void onFinish() {
		owner.initCountdown();
	}
}
