/*
 * Takes an address string from msg.obj, removes the first occurrence of the escaped country-name
 * prefix, and shows the rest in the activity's address field.
 */
package com.rentedor.vfood.view;

import android.os.Handler;
import android.os.Message;

/**
 * <p>
 * 地址回调，去掉国名后显示
 * 
 */
final class CityNameHandler extends Handler {
	final AddMerchantActivity activity;

	CityNameHandler(AddMerchantActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Only the first match is removed, and a null msg.obj would throw NullPointerException.
		String result = msg.obj.toString().replaceFirst("\u4e2d\u56fd", "");
		activity.addressText.setText(result);
	}
}
