/*
 * Click handler for the search merchant button that opens SearchCompanyActivity; unlike the other
 * discovery shortcuts, it records no analytics event.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

import com.rentedor.framework.util.MyApplication;

final class SearchCompanyClickListener implements View.OnClickListener {
    final DiscoveryFragment fragment;

    SearchCompanyClickListener(final DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
		Intent intent = new Intent(MyApplication.getContext(), SearchCompanyActivity.class);
		this.fragment.startActivity(intent);
    }
}
