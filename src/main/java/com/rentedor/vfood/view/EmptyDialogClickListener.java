/*
 * Dialog button handler that does nothing on click; it ignores the dialog, the button and the
 * stored activity.
 */
package com.rentedor.vfood.view;

import android.content.DialogInterface;

/**
 * 空白对话框点击监听，不做任何动作
 * 
 */
final class EmptyDialogClickListener implements DialogInterface.OnClickListener {

	final MainFrameActivity activity;

	EmptyDialogClickListener(MainFrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 不做任何事情
	}

}
