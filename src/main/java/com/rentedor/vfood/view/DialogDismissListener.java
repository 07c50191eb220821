/*
 * Dialog button handler for the friend search result screen whose click runs no code of its own.
 */
package com.rentedor.vfood.view;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
	final MyFriendSearchResultActivity activity;

	DialogDismissListener(MyFriendSearchResultActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
