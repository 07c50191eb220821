/*
 * Opens ChangecityActivity from the company search screen when its view is clicked, with no extras
 * and no result expected.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

final class SearchCompanyCityClickListener implements View.OnClickListener {

	final SearchCompanyActivity activity;
	
	SearchCompanyCityClickListener(SearchCompanyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		Intent in = new Intent(activity, ChangecityActivity.class);
		activity.startActivity(in);
	}
	
}
