/*
 * Clicking the discovery tab makes the host, which must be a HomeActivity, select tab 1.
 */
package com.rentedor.vfood.view;

import android.view.View;

final class DiscoveryClickListener implements View.OnClickListener {

    final HomeFollowFragment fragment;

    DiscoveryClickListener(HomeFollowFragment f) {
        fragment = f;
    }

    @Override
    public final void onClick(View v) {
        ((HomeActivity) fragment.getActivity()).selectTab(1);
    }

}
