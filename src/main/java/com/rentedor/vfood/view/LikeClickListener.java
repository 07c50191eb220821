/*
 * Opens UserLikeListActivity for the shared item at the captured position and passes its comment
 * id under "comment_id"; when offline it only shows the no-internet toast.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.entity.SharedItem;

final class LikeClickListener implements View.OnClickListener{
	final SharedListAdapter adapter;
	private final int position;
	LikeClickListener(SharedListAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		if (SystemUtil.isNetworkAvailable()) {
			Intent intent = new Intent(adapter.activity, UserLikeListActivity.class);
			// The item is looked up at click time, so the position must still index sharedItems
			// when the user taps.
			String commentId = ((SharedItem) adapter.activity.sharedItems.get(position)).getCommentId();
			intent.putExtra("comment_id", commentId);
			adapter.activity.startActivity(intent);
		} else {
			adapter.activity.toaster.showMessage(adapter.activity.getResources().getString(R.string.comm_no_internet));
		}
	}
}
