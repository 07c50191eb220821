/*
 * When clicked, closes the coupon download screen, reports RESULT_CANCELED to the caller and plays
 * the same right-slide transition used after a successful request.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.view.View;

import com.rentedor.vfood.R;

/**
 * 取消事件
 * 
 */
final class CouponDownloadCancelListener implements View.OnClickListener {
    /**
     * 当前Activity.
     */
    final CouponsDownloadActivity activity;

    /**
     * 构造函数.
     * 
     * @param activity 当前Activity.
     */
    CouponDownloadCancelListener(final CouponsDownloadActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
        // This runs after finish so that the transition applies to this screen closing.
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

}
