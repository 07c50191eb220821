/*
 * Dialog button handler for the friend search screen with an empty onClick, so choosing it sends
 * no invite.
 */
package com.rentedor.vfood.view;

import android.content.DialogInterface;

final class SearchFriendCancelListener implements DialogInterface.OnClickListener {
	final MyFriendSearchActivity searchActivity;

	SearchFriendCancelListener(MyFriendSearchActivity searchActivity) {
		this.searchActivity = searchActivity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
