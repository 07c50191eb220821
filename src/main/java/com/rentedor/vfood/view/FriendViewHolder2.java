/*
 * Caches one friend row's portrait and name views; FriendListAdapter2 stores the holder in the
 * row's tag.
 */
package com.rentedor.vfood.view;

import android.widget.ImageView;
import android.widget.TextView;

final class FriendViewHolder2 {

	final FriendListAdapter2 adapter;
	
	// 名称
	TextView name;

	// 头像
	ImageView portrait;

	FriendViewHolder2(FriendListAdapter2 adapter) {

		this.adapter = adapter;
	}
}
