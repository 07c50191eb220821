/*
 * Handles the confirm button of the friend-mention picker. When the activity's pageSize is above 5
 * it shows a notice and stays open; otherwise it returns selectedFriends to the caller under
 * "friend_name" with RESULT_OK and closes.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class AtFriendsOkClickListener implements View.OnClickListener {

	final AtFriendsActivity activity;

	AtFriendsOkClickListener(AtFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The test is strictly greater than 5, so a value of exactly 5 still returns the
		// selection.
		if(activity.pageSize > 5) {
			activity.imageLoader.show("@好友最多只能5个哦！");
		} else {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("friend_name", activity.selectedFriends);
			intent.putExtras(bundle);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}

}
