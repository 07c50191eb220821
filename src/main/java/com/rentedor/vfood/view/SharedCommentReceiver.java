/*
 * Keeps the shared list in step with likes made on the comment detail screen: on the like
 * broadcast, the SharedItem in the extras replaces the list entry equal to it and the adapter
 * redraws.
 */
package com.rentedor.vfood.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rentedor.vfood.entity.SharedItem;

final class SharedCommentReceiver extends BroadcastReceiver {

	final UserLikeSharedActivity activity;

	SharedCommentReceiver(UserLikeSharedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(CommentDetailActivity.commentLikeBroadcast)) {
			Bundle bundle = intent.getExtras();
			SharedItem sharedItem = (SharedItem) bundle.getSerializable(CommentDetailActivity.sharedEntityKey);
			// indexOf matches by SharedItem.equals; an item not in the list gives -1 and changes
			// nothing.
			int index = activity.sharedList.indexOf(sharedItem);
			if (index != -1) {
				activity.sharedList.set(index, sharedItem);
				activity.adapter.notifyDataSetChanged();
			}
		}
	}
}
