/*
 * Click handler for a coupon state dialog option. It calls changeState with "1" only when the
 * value passed at construction differs, and closes the dialog on every click.
 */
package com.rentedor.vfood.view;

import android.app.Dialog;
import android.view.View;

final class CouponUsedClickListener implements View.OnClickListener {

	final MemberCouponActivity activity;

	private final String value;
	private final Dialog dialog;

	CouponUsedClickListener(MemberCouponActivity activity, String value, Dialog dialog) {
		this.activity = activity;
		this.value = value;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// If the option picked is the value passed in at construction, the dialog just closes and
		// changeState is not called again.
		if (value.equals("1")) {
			dialog.dismiss();
		} else {
			activity.changeState("1");
			dialog.dismiss();
		}
	}
}
