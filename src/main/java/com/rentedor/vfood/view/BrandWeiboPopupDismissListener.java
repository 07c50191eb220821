/*
 * Hides the activity's dialog when it exists and is showing; the null check covers taps made
 * before any dialog was created.
 */
package com.rentedor.vfood.view;

import android.view.View;

/**
 * 点击关闭弹出框的事件处理代码
 */
final class BrandWeiboPopupDismissListener implements View.OnClickListener {

	final BrandWeiboActivity activity;

	BrandWeiboPopupDismissListener(BrandWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.dialog != null && activity.dialog.isShowing()) {
			activity.dialog.hide();
		}
	}
}
