package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.vfood.entity.Friend;

/**
 * Invite button handler that keeps the row position and friend from bind time and passes both to
 * the adapter's listener.
 */
final class InviteButtonListener implements View.OnClickListener {
	final MyFriendAdapter adapter;

	private final int position;

	private final Friend item;

	InviteButtonListener(MyFriendAdapter adapter, int position, Friend item) {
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
