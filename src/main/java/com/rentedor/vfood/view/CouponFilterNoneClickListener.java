/*
 * Click handler for a coupon filter dialog option. It selects state "-1" through the activity
 * unless the value given at construction already equals it, then closes the dialog either way.
 */
package com.rentedor.vfood.view;

import android.app.Dialog;
import android.view.View;

final class CouponFilterNoneClickListener implements View.OnClickListener {

	final MemberCouponActivity activity;

	private final String value;
	private final Dialog dialog;

	CouponFilterNoneClickListener(MemberCouponActivity activity, String value, Dialog dialog) {
		this.activity = activity;
		this.value = value;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// Picking the value that is already current only closes the dialog; changeState runs only
		// when the value differs.
		if (value.equals("-1")) {
			dialog.dismiss();
		} else {
			activity.changeState("-1");
			dialog.dismiss();
		}
	}
}
