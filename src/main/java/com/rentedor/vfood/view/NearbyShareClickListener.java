/*
 * Click handler for the nearby share button that logs a "clickNearbyCate" event and opens
 * NearbyShareActivity.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

import com.analytics.agent.EventTracker;
import com.rentedor.framework.util.MyApplication;

final class NearbyShareClickListener implements View.OnClickListener {
    final DiscoveryFragment fragment;

    NearbyShareClickListener(final DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        EventTracker.trackEvent(MyApplication.getContext(), "clickNearbyCate");
		// The intent is built from the application context, so building it needs no attached
		// activity, though the fragment still starts it.
		Intent intent = new Intent(MyApplication.getContext(), NearbyShareActivity.class);
		this.fragment.startActivity(intent);
    }
}
