/*
 * Click handler for a coupon filter dialog option. It moves the activity to state "0" unless the
 * value given at construction already equals it, and dismisses the dialog in both branches.
 */
package com.rentedor.vfood.view;

import android.app.Dialog;
import android.view.View;

final class CouponFilterUnusedClickListener implements View.OnClickListener {

	final MemberCouponActivity activity;

	private final String value;
	private final Dialog dialog;

	CouponFilterUnusedClickListener(MemberCouponActivity activity, String value, Dialog dialog) {
		this.activity = activity;
		this.value = value;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// Picking the value that is already current only closes the dialog; changeState runs only
		// when the value differs.
		if (value.equals("0")) {
			dialog.dismiss();
		} else {
			activity.changeState("0");
			dialog.dismiss();
		}
	}
}
