/*
 * Opens ChangecityActivity from settings; the settings screen is not finished, so it stays beneath
 * the new screen.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

final class MoreSettingChangeCityClickListener implements View.OnClickListener {

	final MoreSettingActivity activity;

	MoreSettingChangeCityClickListener(MoreSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, ChangecityActivity.class);
		activity.startActivity(intent);
	}

}
