/*
 * Row button handler that forwards an invite tap to the adapter's InviteListener with the row
 * position and friend captured when the row was bound. getView builds a fresh instance on each
 * bind, so a recycled row never reports an older row's values.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.vfood.entity.FriendEntity;

final class InviteButtonListener implements View.OnClickListener {
	final MyFriendAdapter adapter;

	private final int position;

	private final FriendEntity item;

	InviteButtonListener(MyFriendAdapter adapter, int position, FriendEntity item) {
		super();
		this.adapter = adapter;

		this.position = position;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		adapter.listener.onInvite(position, item);
	}
}
