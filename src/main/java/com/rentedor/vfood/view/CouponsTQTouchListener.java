/*
 * Watches touches on the TQ list. Every press clears noMoreData. On API 7 and older, lifting the
 * finger during a touch scroll posts message 0 with the touched view to the activity's handler,
 * delayed by 5 ms. It returns false, so the list still scrolls normally.
 */
package com.rentedor.vfood.view;

import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

/**
 * 触摸监听器
 * 
 */
final class CouponsTQTouchListener implements View.OnTouchListener {
	/**
	 * 当前Activity
	 */
	final CouponsTQListActivity activity;

	/**
	 * 构造函数.
	 * 
	 * @param activity
	 *            当前Activity.
	 */
	CouponsTQTouchListener(final CouponsTQListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.noMoreData = false;
		}
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1) {
			if (event.getAction() == MotionEvent.ACTION_UP && activity.scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
				Log.d("onScrollStateChanged", "ACTION_UP");
				activity.handler.sendMessageDelayed(activity.handler.obtainMessage(0, v), 5);
			}
		}
		return false;
	}
}
