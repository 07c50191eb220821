/*
 * Callback for loading the friend list: it shows the @ button, hides the progress bar, appends the
 * received rows to activity.friendItems and points the adapter at that list before redrawing. On
 * failure it passes a message to toaster.a and hides both views.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;

import java.util.ArrayList;

final class FriendListCallback3 extends SimpleCallback {
    final ShareCommentActivity activity;

    FriendListCallback3(ShareCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        Object[] params = (Object[]) result;
        this.activity.friendsAtButton.setVisibility(View.VISIBLE);
        this.activity.addAtProgressBar.setVisibility(View.INVISIBLE);
        // The result is an Object array whose first element is the list of new rows.
        ArrayList items = (ArrayList) params[0];

        this.activity.friendItems.addAll(this.activity.friendItems.size(), items);
        this.activity.friendsAdapter.setList(this.activity.friendItems);
        this.activity.friendsAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onError(FrameworkException ex) {
        if (ex != null) {
            this.activity.toaster.a("获取好友列表失败");
            this.activity.friendsAtButton.setVisibility(View.INVISIBLE);
            this.activity.addAtProgressBar.setVisibility(View.GONE);
        }
        ex.printStackTrace();
        this.activity.toaster.c(ex);
    }
}
