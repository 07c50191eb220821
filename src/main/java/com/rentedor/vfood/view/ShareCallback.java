/*
 * Completes a share request for CouponDetailActivityNew, resetting the share button on both
 * success and failure. An error goes to showRequestError before the reset. On success the button
 * is reset first and then a short success toast is shown.
 */
package com.rentedor.vfood.view;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.util.ToastUtil;

final class ShareCallback extends SimpleCallback {

    final CouponDetailActivityNew activity;

    private ShareCallback(CouponDetailActivityNew activityNew) {
        this.activity = activityNew;
    }

    ShareCallback(CouponDetailActivityNew activityNew, byte marker) {
        this(activityNew);
    }

    @Override
    public void onError(FrameworkException e) {
        CouponDetailActivityNew.showRequestError(activity, e);
        CouponDetailActivityNew.resetShareButton(activity);
    }

    @Override
    public void onResult(Object result) {
        CouponDetailActivityNew.resetShareButton(activity);
        ToastUtil.showShort("分享成功");
    }
}
