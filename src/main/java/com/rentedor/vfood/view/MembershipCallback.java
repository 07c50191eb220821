/*
 * Handles the result of the membership check started by MemberCheckClickListener. Any result opens
 * UserInfoPerfectActivity; any error is printed and answered with a join-first message.
 */
package com.rentedor.vfood.view;

import android.content.Intent;

import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.exception.FrameworkException;

final class MembershipCallback extends SimpleCallback {

    final CardIndexActivity activity;

    MembershipCallback(CardIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(FrameworkException ex) {
        ex.printStackTrace();
        // Every error, including network failures, is shown as the same not-a-member message.
        activity.confirmDialog.showMessage("您还不是会员,请先加入!");
    }

    @Override
    public final void onResult(Object object) {
        Intent intent = new Intent(activity, UserInfoPerfectActivity.class);
        activity.startActivity(intent);
    }
}
