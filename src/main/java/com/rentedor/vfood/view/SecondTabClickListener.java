package com.rentedor.vfood.view;

import android.view.View;

final class SecondTabClickListener implements View.OnClickListener {

    final CardIndexNewActivity activity;

    SecondTabClickListener(CardIndexNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The card list is refreshed on every switch to this tab. The my-card list exists only
        // once its tab has been shown (the wallet can open on this tab).
        activity.setCurrentTab(1);
        if (activity.myCardFragment != null) {
            activity.myCardFragment.onRefresh();
        }
    }

}
