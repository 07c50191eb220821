/*
 * A dialog cancel listener for the settings screen that ignores the cancel and changes nothing.
 */
package com.rentedor.vfood.view;

import android.content.DialogInterface;

final class MoreSettingNoopCancelListener implements DialogInterface.OnCancelListener {

	final MoreSettingActivity activity;

	MoreSettingNoopCancelListener(MoreSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
	}

}
