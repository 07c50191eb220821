/*
 * Holds one friend row's child views, looked up once when MyFriendAdapter inflates the row and
 * kept in the row's tag so recycled rows skip the lookups.
 */
package com.rentedor.vfood.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder3 {
	final MyFriendAdapter adapter;

	ImageView avatar;

	Button inviteButton;

	Button invitedButton;

	TextView nickname;

	ImageView arrow;

	View progress;

	ViewHolder3(MyFriendAdapter adapter) {
		super();

		this.adapter = adapter;
	}
}
