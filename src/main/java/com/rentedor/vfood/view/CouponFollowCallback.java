/*
 * Completes a follow request from the coupon detail screen. The participate loading indicator is
 * hidden in every outcome, and the coupons download screen opens on success.
 */
package com.rentedor.vfood.view;

import com.rentedor.framework.exception.ApiException;
import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.util.ToastUtil;

/**
 * 关注优惠券任务监听
 */
final class CouponFollowCallback extends SimpleCallback {

    final CouponDetailActivity activity;

    CouponFollowCallback(CouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        CouponDetailActivity.hideParticipateLoading(activity);
        CouponDetailActivity.openCouponsDownload(activity);
    }

    @Override
    public final void onError(FrameworkException error) {
        CouponDetailActivity.hideParticipateLoading(activity);
        // An API error with code "20506" is handled like success and still opens the download
        // screen; any other error only shows a toast.
        if (error instanceof ApiException && "20506".equals(((ApiException) error).getCode())) {
            CouponDetailActivity.openCouponsDownload(activity);
        } else {
            ToastUtil.showLong("关注失败，请稍后重试");
        }
    }
}
