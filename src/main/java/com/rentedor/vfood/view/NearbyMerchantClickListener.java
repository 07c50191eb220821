/*
 * Click handler for the discovery page's nearby merchant button that records a
 * "clickNearbyMerchant" analytics event and then opens NearbyMerchantActivity through the
 * fragment.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

import com.analytics.agent.EventTracker;
import com.rentedor.framework.util.MyApplication;

final class NearbyMerchantClickListener implements View.OnClickListener {
    final DiscoveryFragment fragment;

    NearbyMerchantClickListener(final DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        EventTracker.trackEvent(MyApplication.getContext(), "clickNearbyMerchant");
		// The intent is built from the fragment's activity, so the fragment must still be attached
		// when tapped.
		Intent intent = new Intent(this.fragment.getActivity(), NearbyMerchantActivity.class);
		this.fragment.startActivity(intent);
    }
}
