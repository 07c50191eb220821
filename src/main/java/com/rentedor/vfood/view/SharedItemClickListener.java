/*
 * Handles a tap on a whole row of the shared list. When online it opens the comment detail screen
 * with comment type "0", intent type "1", the like flag set, a CommentEntity carrying only the
 * row's comment id, and the row position; offline it shows the no-internet toast.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.entity.CommentEntity;

final class SharedItemClickListener implements AdapterView.OnItemClickListener {

	final SharedListAdapter2 adapter;

	SharedItemClickListener(SharedListAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (SystemUtil.isNetworkAvailable()) {
			Intent intent2 = new Intent(adapter.activity, CommentDetailActivity.class);
			intent2.putExtra(CommentDetailActivity.commentTypeKey, "0");
			intent2.putExtra(CommentDetailActivity.intentTypeKey, "1");
			intent2.putExtra(CommentDetailActivity.isLikeKey, true);
			CommentEntity entity = new CommentEntity();
			entity.setCommentId(adapter.activity.sharedList.get(position).getCommentId());
			intent2.putExtra(CommentDetailActivity.commentEntityKey, entity);
			// The tapped position is passed on as well, unlike the other row listeners, which send
			// only ids.
			intent2.putExtra(CommentDetailActivity.commentPositionKey, position);
			adapter.activity.startActivity(intent2);
		} else {
			adapter.activity.toaster.showToast(adapter.activity.getResources().getString(R.string.comm_no_internet));

		}
	}

}
