/*
 * Caches a friend row's portrait and name views in the row's tag, so getView can rebind them
 * without findViewById.
 */
package com.rentedor.vfood.view;

import android.widget.ImageView;
import android.widget.TextView;

final class FriendViewHolder {
    ImageView portrait;
    TextView nameText;

    final FriendListAdapter adapter;

    FriendViewHolder(FriendListAdapter adapter) {
        this.adapter = adapter;
    }
}
