/*
 * Opens the home screen of the user in the tapped row. The row position indexes dataList directly,
 * so the list must match the adapter's rows one to one and hold AddressEntity items.
 */
package com.rentedor.vfood.view;

import android.view.View;
import android.widget.AdapterView;

import com.rentedor.vfood.entity.AddressEntity;

final class UserLikeItemClickListener implements AdapterView.OnItemClickListener
{
	UserLikeItemClickListener(final UserLikeListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id)
	{
		UserLikeListActivity.openUserHome(activity, (AddressEntity) activity.dataList.get(position));
	}

	final UserLikeListActivity activity;
}
