/*
 * Watches touches on the list. A press clears the activity's noMoreData flag, and on API level 7
 * or lower a lift during a touch scroll posts message 0 with the view to the activity's handler
 * after 5 ms.
 */
package com.rentedor.vfood.view;

import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

final class CJListTouchListener implements View.OnTouchListener {
	
	final CouponsCJListActivity activity;
	
	CJListTouchListener(CouponsCJListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// 触屏开始
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.noMoreData = false;
		}
		// 触屏结束
		if (Build.VERSION.SDK_INT <= 7) {
			if (event.getAction() == MotionEvent.ACTION_UP
					&& activity.scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
				Log.d("onScrollStateChanged", "ACTION_UP");
				activity.handler.sendMessageDelayed(
						activity.handler.obtainMessage(0, v), 5);
			}
		}
		// Returning false leaves the event to the list, so scrolling still works.
		return false;
	}

}
