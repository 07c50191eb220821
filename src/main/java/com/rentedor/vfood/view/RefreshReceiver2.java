/*
 * Broadcast receiver for the frame that reloads its default data through dataHelper when the
 * action equals CommentDetailActivity.sharedBroadcast. A new WeifoodFrameLikeCallback receives the
 * result, and other actions are ignored.
 */
package com.rentedor.vfood.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RefreshReceiver2 extends BroadcastReceiver {
	final MyweifoodFrame frame;

	RefreshReceiver2(MyweifoodFrame frame) {
		super();
		this.frame = frame;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(CommentDetailActivity.sharedBroadcast)) {
			frame.dataHelper.loadDefault(new WeifoodFrameLikeCallback(frame));
		}
	}
}
