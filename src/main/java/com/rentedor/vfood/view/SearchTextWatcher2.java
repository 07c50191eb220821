/*
 * Filters the @friend list as the search box changes. A blank query restores the full friendsList;
 * any other text starts a friend search through friendListLoader, and FriendSearchCallback handles
 * the result.
 */
package com.rentedor.vfood.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.rentedor.vfood.api3.UserSession;

final class SearchTextWatcher2
    implements TextWatcher
{
    final SharePhotosActivity activity;

    SearchTextWatcher2(SharePhotosActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable searchEntity)
    {
        // Nothing happens until friendAdapter exists.
        if (activity.friendAdapter != null)
        {
            if (TextUtils.isEmpty(searchEntity.toString().trim()))
            {
                // Both branches first cancel the loader with code 2. On a blank query the
                // no-friends view is hidden and the list view shown again.
                activity.friendListLoader.cancelByCode(2);
                activity.noFriendsLayout.setVisibility(View.GONE);
                activity.atFriendsList  .setVisibility(View.VISIBLE);
                activity.friendAdapter.setList(activity.friendsList);
                activity.friendAdapter .notifyDataSetChanged  ();
            }
            else
            {
                activity.friendListLoader.cancelByCode(2);
                // The request passes the session guid, the trimmed query and the number 200.
                Object[] params = new Object[]{ UserSession.getGuid(), searchEntity.toString().trim(), Integer.valueOf(200) };
                activity.friendListLoader.execute(new FriendSearchCallback(activity), params);
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
}
