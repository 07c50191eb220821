/*
 * Makes a dialog ignore the back key: onKey returns true for KEYCODE_BACK on both key down and key
 * up, consuming it, and returns false for every other key.
 */
package com.rentedor.vfood.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 对话框返回键监听事件
 * 
 */
final class BackKeyDialogListener implements DialogInterface.OnKeyListener {

	final SharePhotosActivity activity;

	BackKeyDialogListener(SharePhotosActivity activity) {

		this.activity = activity;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

		return KeyEvent.KEYCODE_BACK == keyCode;// 返回true， 屏蔽Back键，实现不可取消
	}
}
