/*
 * Handles a friend search response by refilling activity.selectedFriends. onResult expects an
 * Object array holding an ArrayList of MapEntity at index 0 and, at index 1, a total whose string
 * form parses as an integer. A total of zero shows noFriendsLayout and hides the list; any other
 * total shows the results through friendAdapter.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.model.MapEntity;

import java.util.ArrayList;
import java.util.List;

final class FriendSearchCallback extends SimpleCallback {

    final SharePhotosActivity activity;

	FriendSearchCallback(SharePhotosActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onError(FrameworkException exception) {

		if(null != exception) {

			activity.toaster.show("搜索好友失败");
		}

		exception.printStackTrace();
		activity.toaster.showError(exception);
	}

    @SuppressWarnings("unchecked")
    @Override
    public final void onResult(Object data) {

        Object[] object = (Object[]) data;

        List<MapEntity> friendsData = (ArrayList<MapEntity>)object[0];

		// The list is cleared before the count check, so a zero total also leaves selectedFriends
		// empty.
		activity.selectedFriends.clear();

		if(Integer.valueOf(object[1].toString()) == 0){

            activity.noFriendsLayout.setVisibility(View.VISIBLE);
            activity.atFriendsList.setVisibility(View.GONE);
		}
		else{

            activity.noFriendsLayout.setVisibility(View.GONE);
            activity.atFriendsList.setVisibility(View.VISIBLE);

			activity.selectedFriends.addAll(friendsData);
            activity.friendAdapter.setList(activity.selectedFriends);
            activity.friendAdapter.notifyDataSetChanged();
		}
    }
}
