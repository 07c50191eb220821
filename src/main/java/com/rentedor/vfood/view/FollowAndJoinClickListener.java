/*
 * Dialog button handler that hands its CouponDetailActivity to the static requestFollowBrand,
 * where everything after the click happens; which button was pressed is ignored.
 */
package com.rentedor.vfood.view;

import android.content.DialogInterface;

/**
 * “关注并参与”按钮：先关注商家，关注成功后进入参与（下载）页面
 */
final class FollowAndJoinClickListener implements DialogInterface.OnClickListener {

    final CouponDetailActivity activity;

    FollowAndJoinClickListener(CouponDetailActivity couponDetailActivity) {
        activity = couponDetailActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CouponDetailActivity.requestFollowBrand(activity);
    }
}
