/*
 * Opens the member coupon screen for the card's merchant. It passes the merchant's company id and
 * name from the detail activity's merchantInfo, under the extra keys that MemberCouponActivity
 * defines.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

/**
 * 优惠券点击事件
 * 
 */
final class MemberCardCouponClickListener implements View.OnClickListener {

	final MemberCardDetailActivity activity;

	MemberCardCouponClickListener(MemberCardDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, MemberCouponActivity.class);
		intent.putExtra(MemberCouponActivity.companyIdExtra, activity.merchantInfo.getCompanyId());
		intent.putExtra(MemberCouponActivity.companyNameExtra, activity.merchantInfo.getCompanyName());
		activity.startActivity(intent);
	}
}
