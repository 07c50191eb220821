/*
 * Opens the list of users who liked a shared item when its like area is tapped, passing that
 * item's comment id under "comment_id". With no network it only shows the no-internet toast, and
 * the row position is fixed when the listener is created.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;

final class LikeListClickListener2 implements View.OnClickListener {

	private final int position;

	final SharedListAdapter2 adapter;

	LikeListClickListener2(SharedListAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (SystemUtil.isNetworkAvailable()) {
			Intent intent = new Intent(adapter.activity, UserLikeListActivity.class);
			intent.putExtra("comment_id", adapter.activity.sharedList.get(position)
					.getCommentId());
			adapter.activity.startActivity(intent);
		} else {
			adapter.activity.toaster.showToast(adapter.activity.getResources().getString(R.string.comm_no_internet));

		}
	}

}
