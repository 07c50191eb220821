/*
 * Handles a tap on a friend's portrait by copying keys 1, 2 and 3 of that row's MapEntity into a
 * SettingsEntity and passing it to WeifoodNavigator.launch, followed by a left push animation.
 * Only the position is captured when the row is bound, and adapter.list is read at tap time.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.model.MapEntity;
import com.rentedor.vfood.R;
import com.rentedor.vfood.support.WeifoodNavigator;
import com.rentedor.vfood.entity.SettingsEntity;

final class FriendItemClickListener2 implements View.OnClickListener {

	final FriendListAdapter2 adapter;

	private final int position;

	FriendItemClickListener2(FriendListAdapter2 adapter, int position) {

		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {

		SettingsEntity settings = new SettingsEntity();

		settings.setName(((MapEntity) adapter.list.get(position)).get(Integer.valueOf(1)));
		settings.setAddress(((MapEntity) adapter.list.get(position)).get(Integer.valueOf(2)));
		settings.setPhone(((MapEntity) adapter.list.get(position)).get(Integer.valueOf(3)));

		WeifoodNavigator.launch(adapter.activity, settings);

		adapter.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
