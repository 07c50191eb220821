/*
 * Watches the friend search box. An empty query cancels the pending task and shows the full
 * friendItems list again. Any other text cancels it too and starts a new search, whose results go
 * to SearchFriendCallback.
 */
package com.rentedor.vfood.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.rentedor.vfood.api3.UserSession;

final class FriendSearchWatcher implements TextWatcher {
    final ShareCommentActivity activity;

    FriendSearchWatcher(ShareCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Does nothing until the adapter exists.
        if (activity.friendsAdapter != null) {
            String key = s.toString().trim();
            if (TextUtils.isEmpty(key)) {
                activity.atFriendsManager.cancelByCode(2);
                activity.noFriendsLayout.setVisibility(View.GONE);
                activity.atFriendsList.setVisibility(View.VISIBLE);
                activity.friendsAdapter.setList(activity.friendItems);
                activity.friendsAdapter.notifyDataSetChanged();
            }
            else {
                activity.atFriendsManager.cancelByCode(2);
                // Passed to loadList: the session guid, the trimmed query and 200; each edit that
                // leaves text starts a fresh request.
                Object[] args = new Object[]{UserSession.getGuid(), s.toString().trim(), 200};
                activity.atFriendsManager.loadList(new SearchFriendCallback(activity), args);
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
