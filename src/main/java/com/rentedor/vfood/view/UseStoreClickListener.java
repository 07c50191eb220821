/*
 * Handles taps on the more-stores row by opening the store list for the page's coupon id, taken
 * from field 1.
 */
package com.rentedor.vfood.view;

import android.view.View;

final class UseStoreClickListener implements View.OnClickListener {

    final CouponDetailFragment fragment;
    UseStoreClickListener(CouponDetailFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        String couponId = fragment.pageData.coupon.getString(1);
        CouponDetailFragment.openUseStores(fragment, couponId);
    }
    
}
