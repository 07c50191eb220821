/*
 * Dialog button handler for MyFootmarkActivity with an empty onClick, so any effect of the press
 * comes from the dialog itself.
 */
package com.rentedor.vfood.view;

import android.content.DialogInterface;

final class FootmarkNoopClickListener implements DialogInterface.OnClickListener {
	final MyFootmarkActivity footmarkActivity;

	FootmarkNoopClickListener(MyFootmarkActivity footmarkActivity) {
		this.footmarkActivity = footmarkActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
