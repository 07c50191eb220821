/*
 * Clears the hot and recent options, leaves the near option's checked state unchanged, applies the
 * near sort with the stored filter text and closes the popup.
 */
package com.rentedor.vfood.view;

import android.view.View;

//附近
final class NearUncheckedListener implements View.OnClickListener {
	
	final CouponsActivity activity;
	private final String filterText;
	
	NearUncheckedListener(CouponsActivity activity, String filterText) {
		this.activity = activity;
		this.filterText = filterText;
	}
	
	@Override
	public final void onClick(View v) {
		if (activity.popupDialog.isShowing())
			activity.popupDialog.dismiss();
		activity.hotCheck.setChecked(false);
		activity.recentCheck.setChecked(false);
		CouponsActivity.changeSortType(activity, filterText, "near");
		activity.popupDialog.dismiss();
	}
	
}
