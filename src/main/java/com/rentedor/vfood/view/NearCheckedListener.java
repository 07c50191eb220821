/*
 * Selects the near sort. It checks only the near option, clears hot and recent, applies the sort
 * through CouponsActivity.changeSortType with the stored filter text, and closes the popup.
 */
package com.rentedor.vfood.view;

import android.view.View;

//附近
final class NearCheckedListener implements View.OnClickListener {
	
	final CouponsActivity activity;
	private final String filterText;
	
	NearCheckedListener(CouponsActivity activity, String filterText) {
		this.activity = activity;
		this.filterText = filterText;
	}
	
	@Override
	public final void onClick(View v) {
		if (activity.popupDialog.isShowing())
			activity.popupDialog.dismiss();
		activity.nearCheck.setChecked(true);
		activity.hotCheck.setChecked(false);
		activity.recentCheck.setChecked(false);
		CouponsActivity.changeSortType(activity, filterText, "near");
		activity.popupDialog.dismiss();
	}
	
}
