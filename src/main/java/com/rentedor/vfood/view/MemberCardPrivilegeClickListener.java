/*
 * Opens the card privilege screen for the shown merchant, passing merchantInfo's company id as
 * "company_id" and starting from the detail activity's context.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

/**
 * 特权点击事件
 * 
 */
final class MemberCardPrivilegeClickListener implements View.OnClickListener {

	final MemberCardDetailActivity activity;

	MemberCardPrivilegeClickListener(MemberCardDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity.context, ECardPrivilegeActivity.class);
		intent.putExtra("company_id", activity.merchantInfo.getCompanyId());
		activity.startActivity(intent);
	}
}
