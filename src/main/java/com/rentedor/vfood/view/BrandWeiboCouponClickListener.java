/*
 * Click handler that opens the merchant coupon list for the brand its activity shows. It passes a
 * fixed access type and the activity's brandId as intent extras.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class BrandWeiboCouponClickListener implements View.OnClickListener {
	
	final BrandWeiboActivity activity;

	BrandWeiboCouponClickListener(BrandWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
        Intent intent = new Intent(this.activity,
                MerchantCouponsListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("merchant_coupon_access_type", "2");
        // The brand id is read at click time, so it is whatever the activity holds when the user
        // taps.
        bundle.putString("weibo_id", this.activity.brandId);
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
    }

}
