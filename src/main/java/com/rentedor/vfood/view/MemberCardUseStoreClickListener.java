/*
 * Opens the list of stores where the card applies, passing the merchant's company id as
 * "company_id"; it follows the same pattern as the privilege and deal listeners.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

/**
 * 适用门店点击事件
 * 
 */
final class MemberCardUseStoreClickListener implements View.OnClickListener {

	final MemberCardDetailActivity activity;

	MemberCardUseStoreClickListener(MemberCardDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity.context, ECardUseStoreActivity.class);
		intent.putExtra("company_id", activity.merchantInfo.getCompanyId());
		activity.startActivity(intent);
	}
}
