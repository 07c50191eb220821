/*
 * Callback for a friend search: it clears activity.friendIds, then shows the no-friends layout
 * when the reported count is 0, or else fills friendIds with the results and shows them through
 * the adapter. On failure it passes a message to toaster.a.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;

import java.util.ArrayList;

final class SearchFriendCallback extends SimpleCallback {
    final ShareCommentActivity activity;

    SearchFriendCallback(ShareCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        Object[] params = (Object[]) result;
        // params[0] is the result list and params[1] a count parsed from its string form, e.g. "0"
        // selects the empty view.
        ArrayList items = (ArrayList) params[0];
        // Cleared before the count check so an empty search leaves no old results in friendIds.
        this.activity.friendIds.clear();
        if (Integer.valueOf(params[1].toString()).intValue() == 0) {
            this.activity.noFriendsLayout.setVisibility(View.VISIBLE);
            this.activity.atFriendsList.setVisibility(View.GONE);
        }
        else {
            this.activity.noFriendsLayout.setVisibility(View.GONE);
            this.activity.atFriendsList.setVisibility(View.VISIBLE);
            this.activity.friendIds.addAll(items);
            this.activity.friendsAdapter.setList(this.activity.friendIds);
            this.activity.friendsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onError(FrameworkException ex) {
        if (ex != null) {
            this.activity.toaster.a("搜索好友失败");
        }
        ex.printStackTrace();
        this.activity.toaster.c(ex);
    }
}
