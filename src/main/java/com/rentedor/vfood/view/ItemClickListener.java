/*
 * Handles taps on a whole row of the shared list by opening CommentDetailActivity for that item,
 * or by showing the no-internet toast when offline.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.entity.CommentEntity;
import com.rentedor.vfood.entity.SharedItem;

final class ItemClickListener implements AdapterView.OnItemClickListener{
	final SharedListAdapter adapter;

	ItemClickListener(SharedListAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (SystemUtil.isNetworkAvailable()) {

			/** 页面跳转 */
			Intent intent = new Intent(adapter.activity, CommentDetailActivity.class);
			intent.putExtra(CommentDetailActivity.commentTypeKey, "0");
			// An empty userId selects intent type "2"; any other value selects "1".
			if (adapter.activity.userId.equals(""))
			{
				adapter.activity.getTabType();
				intent.putExtra(CommentDetailActivity.intentTypeKey, "2");

			} else
			{
				intent.putExtra(CommentDetailActivity.intentTypeKey, "1");
			}
			CommentEntity ce = new CommentEntity();
			ce.setCommentId(((SharedItem) adapter.activity.sharedItems.get(position)).getCommentId());
			intent.putExtra(CommentDetailActivity.commentEntityKey, ce);
			// The row position is passed along with the comment id, so CommentDetailActivity
			// receives both the comment and its index in sharedItems.
			intent.putExtra(CommentDetailActivity.commentPositionKey, position);
			adapter.activity.startActivity(intent);
		} else {
			adapter.activity.toaster.showMessage(adapter.activity.getResources().getString(R.string.comm_no_internet));
		}
	}
}
