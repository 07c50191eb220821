/*
 * Callback for sending a check code, held by BindCardClickListener2 and acting on that listener's
 * activity. Either outcome hides the loading view and shows the auth code button again. Success
 * also disables the button and starts countDownTimer, while failure or error only passes a message
 * to toastLoader.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.vfood.R;

final class SendCheckCodeCallback extends SimpleCallback {
    final BindCardClickListener2 activity;

    SendCheckCodeCallback(BindCardClickListener2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        Boolean isSuccess = (Boolean) result;
        activity.activity.authCodeLoading.setVisibility(View.INVISIBLE);
        activity.activity.authCodeButton.setVisibility(View.VISIBLE);
        if (isSuccess) {
            activity.activity.toastLoader.a(activity.activity.getString(R.string.member_send_check_code_success));
            // Disabled before the countdown starts, so the button cannot be tapped again right
            // away.
            activity.activity.authCodeButton.setEnabled(false);
            activity.activity.authCodeButton.setTextSize(18.0F);
            activity.activity.countDownTimer.start();

        } else {
            activity.activity.toastLoader.a(activity.activity.getString(R.string.member_send_check_code_failed));
        }
    }

    @Override
    public final void onError(FrameworkException ex) {
        ex.printStackTrace();
        activity.activity.toastLoader.c(ex);
        activity.activity.authCodeLoading.setVisibility(View.INVISIBLE);
        activity.activity.authCodeButton.setVisibility(View.VISIBLE);
    }
}
