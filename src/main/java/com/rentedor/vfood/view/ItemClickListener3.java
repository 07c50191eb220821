/*
 * Row click handler that passes the bound friend to the adapter's saveToDatabase. The call goes to
 * the adapter's runtime class, so in the search adapter the highlight markup is stripped from the
 * name first.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.vfood.entity.FriendEntity;

final class ItemClickListener3 implements View.OnClickListener {
	final MyFriendAdapter adapter;

	private final FriendEntity item;

	ItemClickListener3(MyFriendAdapter adapter, FriendEntity item) {
		super();
		this.adapter = adapter;

		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		adapter.saveToDatabase(item);
	}
}
