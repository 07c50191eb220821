/*
 * Click handler for the recommend user button that logs the "clickFindEdible" event and opens
 * RecommendPersonActivity.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

import com.analytics.agent.EventTracker;
import com.rentedor.framework.util.MyApplication;

final class RecommendPersonClickListener implements View.OnClickListener {
    final DiscoveryFragment fragment;

    RecommendPersonClickListener(final DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
    	EventTracker.trackEvent(MyApplication.getContext(), "clickFindEdible");
		Intent intent = new Intent(MyApplication.getContext(), RecommendPersonActivity.class);
		// The value is passed as the string "2", not an int, so the receiver must read it with
		// getStringExtra.
		intent.putExtra("recommend", "2");
		this.fragment.startActivity(intent);
    }
}
