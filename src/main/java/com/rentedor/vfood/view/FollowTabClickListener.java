/*
 * Click handler for the follow tab on the discovery page that switches the hosting HomeActivity to
 * tab 0.
 */
package com.rentedor.vfood.view;

import android.view.View;

final class FollowTabClickListener implements View.OnClickListener {
    final DiscoveryFragment fragment;

    FollowTabClickListener(final DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        ((HomeActivity) fragment.getActivity()).selectTab(0);
    }
}
