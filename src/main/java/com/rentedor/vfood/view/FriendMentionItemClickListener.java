/*
 * Mention list item handler: it hides the soft keyboard if active, closes the friends panel and
 * inserts "@name " at the comment box cursor.
 */
package com.rentedor.vfood.view;

import android.view.View;
import android.widget.AdapterView;

import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.util.TextUtil;

final class FriendMentionItemClickListener implements AdapterView.OnItemClickListener {
    final ShareCommentActivity activity;

    FriendMentionItemClickListener(ShareCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.inputMethodManager.isActive()) {
            activity.inputMethodManager.hideSoftInputFromWindow(activity.atFriendsList.getApplicationWindowToken(), 0);
        }
        activity.showFriendsPanel(false);
        // Reads the adapter's current list, so the position matches the filtered or searched rows
        // on screen.
        MapEntity entity = (MapEntity) activity.friendsAdapter.getList().get(position);
        String name = entity.c(2);
        // The trailing space ends the mention before whatever is typed next.
        ShareCommentActivity.insertAtCursor(activity.commentEdit, "@" + TextUtil.stripRed(name) + " ");
    }
}
