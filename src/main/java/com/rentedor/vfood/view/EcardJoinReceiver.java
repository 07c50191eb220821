package com.rentedor.vfood.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rentedor.framework.util.Logger;

/**
 * Broadcast receiver that asks CouponDetailActivityNew to refresh when an intent's action is
 * exactly ecard_join_state_changed, and ignores every other action.
 */
final class EcardJoinReceiver extends BroadcastReceiver {

    final CouponDetailActivityNew activity;

    EcardJoinReceiver(CouponDetailActivityNew activityNew) {
        this.activity = activityNew;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The constant is on the left of equals, so an intent with a null action simply fails the
        // match instead of throwing.
        if ("ecard_join_state_changed".equals(action)) {
            Logger.d("receive ACTION");
            CouponDetailActivityNew.requestRefresh(activity);
        }
    }
}
