/*
 * Handles the result of phone verification in the bind-card flow, reaching the screen through the
 * listener's activity field. True opens UserInfoPerfectActivity with the phone number and the
 * screen's merchant and bind settings. False shows a toast, and an error shows the error through
 * the toast loader. In every case the loading view is hidden and the bind button is shown again.
 */
package com.rentedor.vfood.view;

import android.content.Intent;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;

final class VerifyCodeCallback extends SimpleCallback {
    final BindCardSubmitListener activity;
    private final String phoneNumber;

    VerifyCodeCallback(BindCardSubmitListener listener, String phoneNumber) {
        this.activity = listener;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final void onResult(Object result) {
        if (((Boolean)result).booleanValue()) {
            activity.activity.toastLoader.showToast("验证成功！");
            // 4 and 0 are the values of View.INVISIBLE and View.VISIBLE.
            activity.activity.bindLoading.setVisibility(4);
            activity.activity.bindButton.setVisibility(0);
            Intent intent = new Intent(activity.activity, UserInfoPerfectActivity.class);
            // Sends access_type "1" along with the verified number. The result comes back to the
            // bind screen under request code 0.
            intent.putExtra("access_type", "1");
            intent.putExtra("phone_number", phoneNumber);
            intent.putExtra("merchant_info", activity.activity.merchantInfo);
            intent.putExtra("join_member_access_type", activity.activity.joinMemberAccessType);
            intent.putExtra("bind_card_type", activity.activity.bindCardType);
            activity.activity.startActivityForResult(intent, 0);
            return;
        }
        activity.activity.toastLoader.showToast("验证手机失败，请重试");
        activity.activity.bindLoading.setVisibility(4);
        activity.activity.bindButton.setVisibility(0);
    }

    @Override
    public final void onError(FrameworkException exception) {
        exception.printStackTrace();
        activity.activity.bindLoading.setVisibility(4);
        activity.activity.bindButton.setVisibility(0);
        activity.activity.toastLoader.showError(exception);
    }
}
