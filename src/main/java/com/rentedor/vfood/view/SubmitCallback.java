/*
 * Completes a reply submission from ReplyCommentActivity. The send button is enabled again on
 * success, failure and error, so the button disabled by SubmitClickListener does not stay locked.
 */
package com.rentedor.vfood.view;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;

final class SubmitCallback extends SimpleCallback {

	final ReplyCommentActivity activity;
	
	private SubmitCallback(ReplyCommentActivity activity) {
		this.activity = activity;
	}

	/** 供包内其他类使用的构造函数 */
	SubmitCallback(ReplyCommentActivity activity, byte unused) {
		this(activity);
	}
	
	@Override
	public void onResult(Object object) {
		Boolean result = (Boolean) object;
		activity.sendButton.setEnabled(true);
		// A true result closes the reply screen and toasts success; false leaves the screen and
		// its text in place for another try.
		if (result) {
			activity.finish();
			activity.toaster.show("发送成功");
		} else {
			activity.toaster.show("发送失败");
		}
	}

	@Override
	public void onError(FrameworkException error) {
		activity.sendButton.setEnabled(true);
		activity.toaster.showError(error);
	}
	
}
