/*
 * Inserts an @mention for the tapped friend into the comment box. It hides the keyboard, closes
 * the friend list, takes value 2 of the row's MapEntity, passes it through TextUtil.stripRed, and
 * inserts "@name " at the cursor.
 */
package com.rentedor.vfood.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.util.TextUtil;

final class MentionClickListener
    implements OnItemClickListener
{
    final SharePhotosActivity activity;

    MentionClickListener(SharePhotosActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        if (activity.inputMethodManager.isActive())
        {
            activity.inputMethodManager.hideSoftInputFromWindow(activity.atFriendsList.getApplicationWindowToken(), 0);
        }

        SharePhotosActivity.closeFriendList(activity);

        // The friend is read from friendAdapter's current list at the tapped position, so it
        // matches whatever list the adapter is showing.
        String menName = ((MapEntity)activity.friendAdapter.getList().get(position)).getValue(2);
        SharePhotosActivity.insertAtCursor(activity.commentEdit, "@" + TextUtil.stripRed(menName) + " ");
    }
}
