/*
 * Opens CouponDetailActivity for one row of the my-coupon list. The adapter creates one instance
 * per row in getView and passes that row's MapEntity and status string. onClick copies entity
 * fields into extras and starts the activity from the adapter's couponActivity.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.rentedor.framework.model.MapEntity;
import com.rentedor.vfood.R;

final class CouponItemClickListener implements OnClickListener {// 优惠券列表条目点击回调

	final CouponListAdapter adapter;

	private final MapEntity coupon;
	private final String status;

	CouponItemClickListener(CouponListAdapter adapter, MapEntity coupon, String status) {
		this.adapter = adapter;
		this.coupon = coupon;
		this.status = status;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.couponActivity, CouponDetailActivity.class);
		Bundle bundle = new Bundle();
		// Key 4 is the same coupon code the list row shows. fromMyCoupon is always true for
		// launches from this listener.
		bundle.putString("couponId", coupon.getString(1));
		bundle.putString("couponType", coupon.getString(2));
		bundle.putString("couponName", coupon.getString(3));
		bundle.putString("brandId", coupon.getString(7));
		bundle.putBoolean("fromMyCoupon", true);
		bundle.putString("coupon_code", coupon.getString(4));
		// The state extra holds a localized label, not the raw code. "1" and "2" each get their
		// own label, and every other status, null included, gets the expired label.
		if ("1".equals(status)) {
			bundle.putString("myCouponState", adapter.couponActivity.getString(R.string.my_coupon_txt_no_consumption));
		} else if ("2".equals(status)) {
			bundle.putString("myCouponState", adapter.couponActivity.getString(R.string.my_coupon_txt_consumed));
		} else {
			bundle.putString("myCouponState", adapter.couponActivity.getString(R.string.my_coupon_txt_expired));
		}
		intent.putExtras(bundle);
		adapter.couponActivity.startActivity(intent);
	}

}
