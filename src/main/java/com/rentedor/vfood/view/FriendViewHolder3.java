/*
 * Holds the avatar frame and image of one friend row, kept as the row's tag by FriendsListAdapter;
 * the byte constructor only delegates.
 */
package com.rentedor.vfood.view;

import android.widget.FrameLayout;
import android.widget.ImageView;

final class FriendViewHolder3 {
    final FriendsListAdapter adapter;
    
    FrameLayout avatarLayout;
    
    ImageView avatar;
    
    private FriendViewHolder3(FriendsListAdapter adapter) {
        this.adapter = adapter;
    }

    FriendViewHolder3(FriendsListAdapter adapter, byte marker) {
        this(adapter);
    }
}
