/*
 * Clears the near and recent options, leaves the hot option's checked state unchanged, applies the
 * hot sort with the stored filter text and closes the popup.
 */
package com.rentedor.vfood.view;

import android.view.View;

//最热优惠取消
final class HotUncheckedListener implements View.OnClickListener {
	
	final CouponsActivity activity;
	private final String filterText;

	HotUncheckedListener(CouponsActivity activity, String filterText) {
		this.activity = activity;
		this.filterText = filterText;
	}
	
	@Override
	public final void onClick(View v) {
		if (activity.popupDialog.isShowing())
			activity.popupDialog.dismiss();
		activity.nearCheck.setChecked(false);
		activity.recentCheck.setChecked(false);
		CouponsActivity.changeSortType(activity, filterText, "hot");
		activity.popupDialog.dismiss();
	}
	
}
