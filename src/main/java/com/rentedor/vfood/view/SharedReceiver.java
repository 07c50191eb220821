/*
 * Keeps UserSharedActivity's list in step with CommentDetailActivity broadcasts: an update
 * replaces one item in place, and a delete reloads the list from page 1.
 */
package com.rentedor.vfood.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rentedor.vfood.entity.SharedItem;

final class SharedReceiver extends BroadcastReceiver {
	final UserSharedActivity activity;
	private SharedReceiver(UserSharedActivity activity){
		this.activity = activity;
	}
	/**
	 * The byte parameter is ignored; this constructor only delegates to the private one.
	 */
	SharedReceiver(UserSharedActivity activity, byte unused){
		this(activity);
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if(action.equals(CommentDetailActivity.commentBroadcast)){
			Bundle bundle = intent.getExtras();
			SharedItem sharedItem = (SharedItem)bundle.getSerializable(CommentDetailActivity.sharedEntityKey);
			// indexOf relies on SharedItem.equals to match the deserialized copy, and a broadcast
			// whose item matches nothing is ignored.
			int position = activity.sharedItems.indexOf(sharedItem);
			if(position != -1){
				activity.sharedItems.set(position, sharedItem);
				activity.sharedAdapter.notifyDataSetChanged();
			}
		}else if(action.equals(CommentDetailActivity.commentDeleteBroadcast)){
			// The footer is added before the list is cleared, so the empty list shows loading
			// until a load callback removes the footer.
			activity.sharedList.addFooterView(activity.loadingFooter);
			activity.sharedItems.clear();
			activity.sharedAdapter.notifyDataSetChanged();
			activity.loadData(1, true);
		}
	}
}
