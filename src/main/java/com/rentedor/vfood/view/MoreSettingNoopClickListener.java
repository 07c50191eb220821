/*
 * A dialog button listener for the settings screen that takes no action when its button is
 * pressed.
 */
package com.rentedor.vfood.view;

import android.content.DialogInterface;

final class MoreSettingNoopClickListener implements DialogInterface.OnClickListener {

	final MoreSettingActivity activity;

	MoreSettingNoopClickListener(MoreSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}

}
