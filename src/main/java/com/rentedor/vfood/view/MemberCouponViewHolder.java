/*
 * Caches the four text views of a coupon row; MemberCouponAdapter stores it as the row's tag.
 */
package com.rentedor.vfood.view;

import android.widget.TextView;

final class MemberCouponViewHolder {

	final MemberCouponAdapter adapter;

	MemberCouponViewHolder(MemberCouponAdapter adapter) {
		this.adapter = adapter;
	}

	TextView name;

	TextView code;

	TextView date;

	TextView status;
}
