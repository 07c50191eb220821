/*
 * Receives a page of friends. onResult expects an Object array whose first element is an ArrayList
 * of MapEntity, appends it to activity.friendsList, rebinds friendAdapter to that growing list and
 * shows the at-friends button. onError shows a failure toast and hides the button and the progress
 * view.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.model.MapEntity;

import java.util.ArrayList;
import java.util.List;

final class FriendListCallback4 extends SimpleCallback {

    final SharePhotosActivity activity;

	FriendListCallback4(SharePhotosActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onError(FrameworkException exception) {

		if(null != exception) {

			activity.toaster.show("获取好友列表失败");
			activity.atFriendsButton.setVisibility(View.INVISIBLE);
			activity.addAtProgress.setVisibility(View.GONE);
		}

		exception.printStackTrace();
		activity.toaster.showError(exception);
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onResult(Object data) {

		Object[] object = (Object[]) data;
		activity.atFriendsButton.setVisibility(View.VISIBLE);
		activity.addAtProgress.setVisibility(View.GONE);

		List<MapEntity> result = (ArrayList<MapEntity>)object[0];

		// Adding at the current size appends, so earlier pages stay ahead of this one.
		activity.friendsList.addAll(activity.friendsList.size(), result);

		activity.friendAdapter.setList(activity.friendsList);
		activity.friendAdapter.notifyDataSetChanged();

	}
}
