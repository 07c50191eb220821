/*
 * Checks membership when clicked. Offline, it shows the no-internet message. A guest is sent to
 * LoginActivity. A logged-in user triggers cardService.loadAll, and MembershipCallback handles the
 * outcome.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api3.UserSession;

final class MemberCheckClickListener implements View.OnClickListener {

    final CardIndexActivity activity;

    MemberCheckClickListener(CardIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (SystemUtil.isNetworkAvailable()) {
            if (UserSession.isUserLogined()) {
                // On success the callback opens UserInfoPerfectActivity; on error it tells the
                // user to join first.
                activity.cardService.loadAll(new MembershipCallback(activity));
            } else {
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
            }
        } else {
            activity.confirmDialog.showMessage(activity.getResources().getString(R.string.comm_no_internet));
        }
    }
}
