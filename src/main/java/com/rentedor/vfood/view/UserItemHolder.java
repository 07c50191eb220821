/*
 * Keeps the four views of one following-list row so FollowingListAdapter.getView can fill a
 * recycled row without looking them up again.
 */
package com.rentedor.vfood.view;

import android.widget.ImageView;
import android.widget.TextView;

final class UserItemHolder {
    final FollowingListAdapter adapter;
    ImageView icon;
    TextView name;
    TextView location;
    ImageView gender;

    UserItemHolder(FollowingListAdapter adapter) {
        this.adapter = adapter;
    }
}
