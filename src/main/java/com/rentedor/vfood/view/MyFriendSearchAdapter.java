/*
 * Friend adapter for the local friend search screen that adds filtering over the activity's
 * localFriends list. Each getFilter call builds a new MyFriendSearchFilter bound to this adapter,
 * and the filter's results replace items. Before a row's friend is opened, the highlight markup
 * the filter added is removed from its name.
 */
package com.rentedor.vfood.view;

import android.content.Context;
import android.widget.Filter;
import android.widget.Filterable;

import com.rentedor.framework.cache.ImageLoader;
import com.rentedor.framework.util.TextUtil;
import com.rentedor.vfood.entity.FriendEntity;

final class MyFriendSearchAdapter extends MyFriendAdapter implements Filterable {
	final MyFriendSearchActivity activity;

	public MyFriendSearchAdapter(MyFriendSearchActivity activity, Context context,
			ImageLoader imageLoader, InviteListener inviteListener) {
		super(context, imageLoader, inviteListener);
		this.activity = activity;
	}

	@Override
	protected final void saveToDatabase(FriendEntity friend) {
		// 将字符串中的高亮标签去除
		friend.setName(TextUtil.stripRed(friend.getName()));
		super.saveToDatabase(friend);
	}

	@Override
	public final Filter getFilter() {
		return new MyFriendSearchFilter(activity, this);
	}
}
