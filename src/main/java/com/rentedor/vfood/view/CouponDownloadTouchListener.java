/*
 * Ticks the activity's phone checkbox whenever the view this listener is attached to is touched.
 * It returns false, so that view still handles the touch itself.
 */
package com.rentedor.vfood.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸时勾选手机号选项
 * 
 */
final class CouponDownloadTouchListener implements View.OnTouchListener {
	/**
	 * 当前Activity
	 */
	final CouponsDownloadActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            当前Activity.
	 */
	CouponDownloadTouchListener(final CouponsDownloadActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		activity.phoneCheckBox.setChecked(true);
		return false;
	}
}
