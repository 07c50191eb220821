/*
 * Handles the reply to the request whose loading indicator is the activity's participation loading
 * view, and hides that indicator in both outcomes. A successful reply opens the coupon download
 * flow. A failed reply either disables the participate button or shows a limit toast, depending on
 * the activity's couponType. Errors go to a follow-merchant dialog, to a toast of the server
 * message, or to the activity's general handleResult.
 */
package com.rentedor.vfood.view;

import android.text.TextUtils;

import com.rentedor.framework.exception.ApiException;
import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.util.ToastUtil;
import com.rentedor.vfood.R;

final class CouponDownloadCallback extends SimpleCallback {

    final CouponDetailActivity activity;

    private CouponDownloadCallback(CouponDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; it only selects this package-visible constructor over the
     * private one.
     */
    CouponDownloadCallback(CouponDetailActivity activity, byte marker) {
        this(activity);
    }

    @Override
    public void onError(FrameworkException e) {
        CouponDetailActivity.hideParticipateLoading(activity);
        // err records whether a specific API code was already handled, so the generic handleResult
        // fallback runs only when it was not.
        boolean err = false;
        if (e instanceof ApiException) {
            ApiException ae = (ApiException) e;
            String errCode = ae.getCode();
            String errMsg = e.getMessage();
            // Code 1006 is checked before the four-digit rule because it would also match that
            // rule, and then it would only get a toast.
            if ("1006".equals(errCode)) {
                CouponDetailActivity.showFollowMerchantDialog(activity);
                err = true;
            } else if (!TextUtils.isEmpty(errCode) && errCode.length() == 4 && errCode.startsWith("1")) {
                // Four-digit codes starting with 1 carry a message for the user
                ToastUtil.showLong(errMsg);
                err = true;
            }
        }

        if (!err) {
            CouponDetailActivity.handleResult(activity, e);
        }
    }

    @Override
    public void onResult(Object result) {
        MapEntity map = (MapEntity) result;
        CouponDetailActivity.hideParticipateLoading(activity);
        // Success is any nonzero int under key 1. For example, 0 takes the failure branch, while 1
        // or 5 opens the download.
        boolean success = (0 != map.getInt(Integer.valueOf(1)));
        if (!success) {
            // When couponType is "2" the button is relabelled and disabled so it cannot be pressed
            // again; other types only get a toast.
            if ("2".equals(activity.couponType)) {
                activity.participateButton.setText(R.string.coupon_detail_btn_have_participated);
                activity.participateButton.setEnabled(false);
                activity.participateButton.setTextColor(activity.getResources().getColor(R.color.btn_enabled_text_color));
                ToastUtil.showLong("你已参与过");
            } else {
                ToastUtil.showLong("非限量优惠券每人只有10次下载机会哦");
            }
        } else {
            CouponDetailActivity.openCouponsDownload(activity);
        }
    }
}
