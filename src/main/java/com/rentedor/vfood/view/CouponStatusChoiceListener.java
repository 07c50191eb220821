/*
 * Handles a tap on one option in the coupon status filter dialog. It clears the two given check
 * boxes, reports the option's couponStatus to MyCouponActivityNew.onStatusSelected and then closes
 * the dialog.
 */
package com.rentedor.vfood.view;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;

final class CouponStatusChoiceListener implements OnClickListener {// 优惠券状态筛选对话框中的选项点击监听

	final MyCouponActivityNew couponActivity;

	private final CheckBox firstCheckBox;
	private final CheckBox secondCheckBox;
	private final String couponStatus;
	private final Dialog dialog;

	CouponStatusChoiceListener(MyCouponActivityNew couponNewActivity, CheckBox firstCheckBox, CheckBox secondCheckBox, String couponStatus, Dialog dialog) {
		this.couponActivity = couponNewActivity;
		this.firstCheckBox = firstCheckBox;
		this.secondCheckBox = secondCheckBox;
		this.couponStatus = couponStatus;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		firstCheckBox.setChecked(false);
		secondCheckBox.setChecked(false);
		// The second argument is always "3" for this listener, whichever option it is attached to.
		MyCouponActivityNew.onStatusSelected(couponActivity, couponStatus, "3");
		dialog.dismiss();
	}

}
