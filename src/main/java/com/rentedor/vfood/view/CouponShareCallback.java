/*
 * Ends a coupon share request by hiding the share loading indicator. On success a short toast is
 * shown; on error the failure is first passed to the activity's shared result handler.
 */
package com.rentedor.vfood.view;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.util.ToastUtil;

/**
 * 优惠券详情--分享回调
 */
final class CouponShareCallback extends SimpleCallback {

    final CouponDetailActivity activity;

    CouponShareCallback(CouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        CouponDetailActivity.hideShareLoading(activity);
        ToastUtil.showShort("分享成功");
    }

    @Override
    public final void onError(FrameworkException error) {
        CouponDetailActivity.handleResult(activity, error);
        CouponDetailActivity.hideShareLoading(activity);
    }

}
