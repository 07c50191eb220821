/*
 * Starts a pull-down refresh of MemberCardsFragment when the new-member-card broadcast arrives;
 * any other action is ignored.
 */
package com.rentedor.vfood.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RefreshReceiver extends BroadcastReceiver {

    final MemberCardsFragment fragment;

    RefreshReceiver(MemberCardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The fragment registers this receiver only for this action, and the check still filters
        // by it.
        if (intent.getAction().equals(CardIndexNewActivity.newMemberCardAction)) {
            fragment.pullDownView.startRefreshDirectly();
        }
    }
}
