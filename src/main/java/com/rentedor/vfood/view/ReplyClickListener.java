/*
 * Opens the comment detail screen for a row's replies when "show all comments" is tapped, or shows
 * the no-internet toast when offline. Only the comment id is copied into a fresh CommentEntity,
 * sent with comment type "2" and intent type "1". The position is fixed when the adapter binds the
 * row.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.entity.CommentEntity;

final class ReplyClickListener implements View.OnClickListener {

	final SharedListAdapter2 adapter;

	private final int position;

	ReplyClickListener(SharedListAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (SystemUtil.isNetworkAvailable()) {
			Intent intent = new Intent(adapter.activity, CommentDetailActivity.class);
			intent.putExtra(CommentDetailActivity.commentTypeKey, "2");
			intent.putExtra(CommentDetailActivity.intentTypeKey, "1");
			CommentEntity entity = new CommentEntity();
			entity.setCommentId(adapter.activity.sharedList.get(position).getCommentId());
			intent.putExtra(CommentDetailActivity.commentEntityKey, entity);
			adapter.activity.startActivity(intent);
		} else {
			adapter.activity.toaster.showToast(adapter.activity.getResources().getString(R.string.comm_no_internet));
		}
	}

}
