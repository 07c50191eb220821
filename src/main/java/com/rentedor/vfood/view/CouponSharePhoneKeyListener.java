/*
 * Adds nothing to CouponDownloadPhoneKeyListener; the share field gets the same digits-only phone
 * input.
 */
package com.rentedor.vfood.view;

/**
 * 分享手机号输入框的键盘监听：与下载手机号输入框相同
 * 
 */
final class CouponSharePhoneKeyListener extends CouponDownloadPhoneKeyListener {
	CouponSharePhoneKeyListener(final CouponsDownloadActivity activity) {
		super(activity);
	}
}
