/*
 * Checks the phone number typed on the bind-card screen, showing a message if it is empty or fails
 * the mobile-number check. When it passes, it hides the keyboard, swaps the code button for a
 * loading indicator and asks the bind task to send a check code. The result goes to a
 * SendCheckCodeCallback that holds this listener.
 */
package com.rentedor.vfood.view;

import android.text.TextUtils;
import android.view.View;

import com.rentedor.framework.util.ValidateUtil;
import com.rentedor.vfood.R;

/**
 * 【获取验证码】点击事件监听器。
 * 
 * @see BindCardActivity
 */
final class BindCardClickListener2 implements View.OnClickListener {

    final BindCardActivity activity;

    BindCardClickListener2(BindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Trimming first means whitespace-only input counts as empty and gets the first message.
        String phoneNum = activity.phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            activity.toastLoader.showMessage(activity.getString(R.string.member_please_input_mobile_number));

        } else if (!ValidateUtil.isMobile(phoneNum)) {
            activity.toastLoader.showMessage(activity.getString(R.string.member_please_input_correct_mobile_number));

        } else {
            if (activity.inputMethodManager.isActive()) {
                activity.inputMethodManager
                        .hideSoftInputFromWindow(activity.bindButton.getApplicationWindowToken(), 0);
            }

            activity.authCodeLoading.setVisibility(View.VISIBLE);
            activity.authCodeButton.setVisibility(View.INVISIBLE);

            activity.bindTask.loadByKeys(new SendCheckCodeCallback(this), new String[] {"", phoneNum});
        }
    }

}
