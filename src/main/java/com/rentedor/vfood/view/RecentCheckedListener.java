/*
 * Picks the recent sort. Only the recent option stays checked, near and hot are cleared,
 * changeSortType applies it with the stored filter text, and the popup closes.
 */
package com.rentedor.vfood.view;

import android.view.View;

//最新优惠
final class RecentCheckedListener implements View.OnClickListener {
	
	final CouponsActivity activity;
	private final String filterText;
	
	RecentCheckedListener(CouponsActivity activity, String filterText) {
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
