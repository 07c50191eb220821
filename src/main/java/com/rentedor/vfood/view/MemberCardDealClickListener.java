/*
 * Opens the deal list for the shown card's merchant, passing its company id as "company_id" and
 * building the intent from the activity's context field.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

/**
 * 特卖点击事件
 * 
 */
final class MemberCardDealClickListener implements View.OnClickListener {

	final MemberCardDetailActivity activity;

	MemberCardDealClickListener(MemberCardDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity.context, MemberDealListActivity.class);
		intent.putExtra("company_id", activity.merchantInfo.getCompanyId());
		activity.startActivity(intent);
	}
}
