/*
 * Disables the send button before calling ReplyCommentActivity.sendReply, blocking repeat taps
 * until the button is enabled again, which SubmitCallback does on every outcome.
 */
package com.rentedor.vfood.view;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {
	
	final ReplyCommentActivity activity;
	
	SubmitClickListener(ReplyCommentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.sendButton.setEnabled(false);
		ReplyCommentActivity.sendReply(activity);
	}
	
}
