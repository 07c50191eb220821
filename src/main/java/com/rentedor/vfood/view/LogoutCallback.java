/*
 * Receives the outcome of the logout request started from the settings screen. Both the error path
 * and the result path close the activity's logout progress dialog first.
 */
package com.rentedor.vfood.view;

import android.content.Intent;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.ui.ConfirmDialog;

/**
 * 注销用户会话的回调方法
 *
 */
final class LogoutCallback extends SimpleCallback {

    final MoreSettingActivity activity;

    LogoutCallback(final MoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(FrameworkException e) {
        activity.logoutProgressDialog.dismiss();
        // The error dialog is built on the application context rather than on the activity.
        new ConfirmDialog(activity.getApplicationContext()).showError(e);
    }

    @Override
    public void onResult(Object result) {
        // The result must be a non-null Boolean. Only true sends the "logout" broadcast; false
        // just leaves the screen with the dialog closed.
        Boolean ret = (Boolean) result;
        activity.logoutProgressDialog.dismiss();
        if (ret) {
            // 注销成功，发送 logout 广播
            activity.sendBroadcast(new Intent("logout"));
        }

    }
}
