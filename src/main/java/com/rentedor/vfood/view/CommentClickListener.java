/*
 * Opens CommentDetailActivity for the shared item at a fixed list position when the network is
 * available, and otherwise shows the no-internet toast.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.entity.CommentEntity;
import com.rentedor.vfood.entity.SharedItem;

final class CommentClickListener implements View.OnClickListener{
	final SharedListAdapter adapter;
	private final int position;
	CommentClickListener(SharedListAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		// Connectivity is checked on each click, so a row bound while online still shows the toast
		// if the device is offline when tapped.
		if (SystemUtil.isNetworkAvailable()) {

			/** 页面跳转 */
			Intent intent = new Intent(adapter.activity, CommentDetailActivity.class);
			// Sends comment type "2" with intent type "1"; a tap on the whole row sends type "0"
			// from ItemClickListener instead.
			intent.putExtra(CommentDetailActivity.commentTypeKey, "2");
			intent.putExtra(CommentDetailActivity.intentTypeKey, "1");
			// Only the comment id is copied into a fresh CommentEntity, and the item is looked up
			// at click time, so the position must still index sharedItems.
			CommentEntity ce = new CommentEntity();
			ce.setCommentId(((SharedItem) adapter.activity.sharedItems.get(position)).getCommentId());
			intent.putExtra(CommentDetailActivity.commentEntityKey, ce);
			adapter.activity.startActivity(intent);
		} else {
			adapter.activity.toaster.showMessage(adapter.activity.getResources().getString(R.string.comm_no_internet));
		}
	}
}
