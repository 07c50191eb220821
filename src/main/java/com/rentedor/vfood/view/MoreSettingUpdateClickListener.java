/*
 * Starts the update check on tap by loading through commonService with a SettingsRequestCallback,
 * then shows a progress dialog whose cancel listener stops that request.
 */
package com.rentedor.vfood.view;

import android.app.ProgressDialog;
import android.view.View;

import com.rentedor.vfood.R;

final class MoreSettingUpdateClickListener implements View.OnClickListener {

	final MoreSettingActivity activity;

	MoreSettingUpdateClickListener(MoreSettingActivity activity) {
		this.activity = activity;
	}

	/**
	 * 当前版本
	 */
	@Override
	public final void onClick(View v) {
		SettingsRequestCallback callback = new SettingsRequestCallback(activity);

		activity.commonService.loadAll(callback);

		// Each tap builds a new dialog and replaces the one the activity holds.
		activity.progressDialog = new ProgressDialog(activity);

		activity.progressDialog.setMessage(activity.getString(R.string.toa_check_new_version));
		activity.progressDialog.setOnCancelListener(new MoreSettingUpdateCancelListener(this));
		activity.progressDialog.show();
	}

}
