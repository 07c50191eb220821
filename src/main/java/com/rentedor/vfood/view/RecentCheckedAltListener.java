/*
 * Selects the recent sort. It checks only the recent option, clears near and hot, applies the sort
 * through CouponsActivity.changeSortType with the stored filter text, and closes the popup.
 */
package com.rentedor.vfood.view;

import android.view.View;

//最新优惠
final class RecentCheckedAltListener implements View.OnClickListener {
	
	final CouponsActivity activity;
	private final String filterText;
	
	RecentCheckedAltListener(CouponsActivity activity, String filterText) {
		this.activity = activity;
		this.filterText = filterText;
	}
	
	@Override
	public final void onClick(View v) {
		if (activity.popupDialog.isShowing())
			activity.popupDialog.dismiss();
		activity.nearCheck.setChecked(false);
		activity.hotCheck.setChecked(false);
		activity.recentCheck.setChecked(true);						
		CouponsActivity.changeSortType(activity, filterText, "recent");
		activity.popupDialog.dismiss();
	}
	
}
