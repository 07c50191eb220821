/*
 * Click handler that empties the activity's search field by setting its text to an empty string
 * whenever the view is tapped.
 */
package com.rentedor.vfood.view;

import android.view.View;

final class AtFriendsClearClickListener implements View.OnClickListener {

	final AtFriendsActivity activity;

	AtFriendsClearClickListener(AtFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.searchEdit.setText("");
	}
}
