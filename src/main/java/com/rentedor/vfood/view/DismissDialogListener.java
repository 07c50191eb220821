/*
 * Closes the dialog it is attached to when any of its buttons is clicked; which button was pressed
 * is not checked.
 */
package com.rentedor.vfood.view;

import android.content.DialogInterface;

/**
 * 取消确认对话框监听事件
 *
 */
final class DismissDialogListener implements DialogInterface.OnClickListener {

	final SharePhotosActivity activity;

	DismissDialogListener(SharePhotosActivity activity) {

		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();
	}
}
