/*
 * Dialog button handler that ignores which button was pressed and always calls the activity's
 * getAds.
 */
package com.rentedor.vfood.view;

import android.content.DialogInterface;

/**
 * 对话框按钮点击监听
 * 
 */
final class DialogActionClickListener implements DialogInterface.OnClickListener {

	final MainFrameActivity activity;

	DialogActionClickListener(MainFrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.getAds();
	}

}
