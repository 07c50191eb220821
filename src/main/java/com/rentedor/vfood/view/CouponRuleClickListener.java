/*
 * Handles taps on the zoom button by opening the image viewer on the coupon's field 6 image, the
 * same URL the fragment loads as its big image.
 */
package com.rentedor.vfood.view;

import android.view.View;

final class CouponRuleClickListener implements View.OnClickListener {

    final CouponDetailFragment fragment;
    CouponRuleClickListener(CouponDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String imgUrl = fragment.pageData.coupon.getString(6);
        CouponDetailFragment.showZoomDialog(fragment, imgUrl);
    }

}
