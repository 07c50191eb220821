/*
 * Opens JoinMemberActivity for the coupon's company. Coupon index 3 becomes the company UUID and
 * index 13 the company name, packed in a MemberCard under "company_info" with access type 1.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

import com.rentedor.framework.util.MyApplication;
import com.rentedor.vfood.entity.MemberCard;

final class JoinMemberClickListener implements View.OnClickListener {

	final CouponDetailFragment owner;

	JoinMemberClickListener(CouponDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(MyApplication.getContext(), JoinMemberActivity.class);
		MemberCard companyInfo = new MemberCard();
		companyInfo.setCompanyUuid(owner.pageData.coupon.getString(3));
		companyInfo.setCompanyName(owner.pageData.coupon.getString(13));
		intent.putExtra("company_info", companyInfo);
		intent.putExtra("join_member_access_type", 1);
		owner.startActivity(intent);
	}
}
