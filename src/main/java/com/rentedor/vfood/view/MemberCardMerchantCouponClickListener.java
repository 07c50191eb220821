/*
 * Opens the merchant coupon list for the card's company. The company id travels under the
 * "weibo_id" key and the access type is the string "2", not an int, so the receiving screen must
 * read them with that key and type.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

/**
 * 商户优惠券点击事件
 * 
 */
final class MemberCardMerchantCouponClickListener implements View.OnClickListener {

	final MemberCardDetailActivity activity;

	MemberCardMerchantCouponClickListener(MemberCardDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity.context, MerchantCouponsListActivity.class);
		intent.putExtra("weibo_id", activity.merchantInfo.getCompanyId());
		intent.putExtra("merchant_coupon_access_type", "2");
		activity.startActivity(intent);
	}
}
