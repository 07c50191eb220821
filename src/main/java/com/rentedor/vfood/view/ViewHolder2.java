/*
 * Plain holder for one AtFriendsAdapter row's name text, check box and avatar views; nothing here
 * fills them.
 */
package com.rentedor.vfood.view;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder2 {// 好友列表项 ViewHolder

	final AtFriendsAdapter parent;

	TextView nameView;
	CheckBox checkBox;
	ImageView avatar;

	ViewHolder2(AtFriendsAdapter parent) {
		this.parent = parent;
	}

}
