/*
 * Selects the hot sort. It checks only the hot option, clears near and recent, applies the sort
 * through CouponsActivity.changeSortType with the stored filter text, and closes the popup.
 */
package com.rentedor.vfood.view;

import android.view.View;

//最热优惠
final class HotCheckedListener implements View.OnClickListener {
	
	final CouponsActivity activity;
	private final String filterText;
	
	HotCheckedListener(CouponsActivity activity, String filterText) {
		this.activity = activity;
		this.filterText = filterText;
	}
	
	@Override
	public final void onClick(View v) {
		if (activity.popupDialog.isShowing())
			activity.popupDialog.dismiss();
		activity.nearCheck.setChecked(false);
		activity.hotCheck.setChecked(true);
		activity.recentCheck.setChecked(false);							
		CouponsActivity.changeSortType(activity, filterText, "hot");
		activity.popupDialog.dismiss();
	}
	
}
