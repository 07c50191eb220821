/*
 * Restarts the card fragment's pull-down refresh when the receiver gets CardIndexNewActivity's
 * new-member-card action. Intents with any other action are ignored.
 */
package com.rentedor.vfood.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MyCardRefreshReceiver extends BroadcastReceiver {

    final MyCardFragment fragment;
    
    MyCardRefreshReceiver(final MyCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(CardIndexNewActivity.newMemberMyCardAction)) {
            fragment.pullDownView.startRefreshDirectly();
        }
    }
}
