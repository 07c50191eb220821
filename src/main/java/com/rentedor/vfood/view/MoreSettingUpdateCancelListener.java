/*
 * When the update-check dialog is cancelled, asks the activity's commonService to cancel by code
 * 1, reaching the activity through the parent listener.
 */
package com.rentedor.vfood.view;

import android.content.DialogInterface;

final class MoreSettingUpdateCancelListener implements DialogInterface.OnCancelListener {

	final MoreSettingUpdateClickListener parent;

	MoreSettingUpdateCancelListener(MoreSettingUpdateClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		parent.activity.commonService.cancelByCode(1);
	}

}
