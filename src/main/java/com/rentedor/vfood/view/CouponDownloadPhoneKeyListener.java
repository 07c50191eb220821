/*
 * NumberKeyListener that accepts only the digits 0 to 9 and asks for the phone keypad; it is not
 * final, so the share field reuses it by subclassing.
 */
package com.rentedor.vfood.view;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * 手机号输入框（下载、分享）的键盘监听：只接受数字，弹出电话键盘
 * 
 */
class CouponDownloadPhoneKeyListener extends NumberKeyListener {
	/**
	 * 当前Activity
	 */
	final CouponsDownloadActivity activity;

	CouponDownloadPhoneKeyListener(final CouponsDownloadActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected char[] getAcceptedChars() {
		return new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };
	}

	@Override
	public int getInputType() {
		return InputType.TYPE_CLASS_PHONE;
	}
}
