/*
 * Callback the friend adapter calls when a row's invite button is tapped, given the row position
 * and its friend.
 */
package com.rentedor.vfood.view;

import com.rentedor.vfood.entity.FriendEntity;

public abstract interface InviteListener {
	public abstract void onInvite(int position, FriendEntity friend);
}
