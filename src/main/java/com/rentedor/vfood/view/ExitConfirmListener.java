/*
 * Dialog button handler that passes its MainFrameActivity to the static MainFrameActivity.exitApp;
 * the dialog and the button index are ignored.
 */
package com.rentedor.vfood.view;

import android.content.DialogInterface;

/**
 * 退出确认对话框的“退出”按钮：关闭所有页面并结束进程
 * 
 */
final class ExitConfirmListener implements DialogInterface.OnClickListener {

	final MainFrameActivity activity;

	ExitConfirmListener(MainFrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MainFrameActivity.exitApp(activity);
	}

}
