/*
 * Handles the back button by finishing the merchant coupon list and replacing the exit animation
 * with the push-right pair, in the same way as the menu list back handler.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.vfood.R;

final class MerchantCouponsBackListener implements View.OnClickListener {

    final MerchantCouponsListActivity activity;

    MerchantCouponsBackListener(MerchantCouponsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
