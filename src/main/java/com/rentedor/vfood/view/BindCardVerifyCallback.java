/*
 * Handles the phone-code check on the binding screen. A passing check chains straight into the
 * join request through cardBinder with BindCardJoinCallback, so the done progress stays visible
 * until that second call completes. A failed check or an error hides the progress and brings back
 * the done button.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.vfood.api3.UserSession;

/**
 * 
 * 验证码验证
 * 
 */
final class BindCardVerifyCallback extends SimpleCallback {

	final MemberBindCardActivity activity;

	BindCardVerifyCallback(MemberBindCardActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResult(Object result) {
		boolean isPass = (Boolean) result;
		if(isPass) {
			// Card number and phone are trimmed before sending.
			activity.cardBinder.load(new BindCardJoinCallback(activity), UserSession.getGuid(), activity.companyId,
					activity.cardNumberNotMemberEdit.getText().toString().trim(), 
					activity.phoneEdit.getText().toString().trim());
		} else {
			// Failure resets only the done progress and button; the bind pair is left as it is.
			activity.messageHelper.show("验证手机失败，请重试");
			activity.doneProgress.setVisibility(View.INVISIBLE);
			activity.doneButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onError(FrameworkException e) {
		e.printStackTrace();
		activity.messageHelper.showError(e);
		activity.doneProgress.setVisibility(View.INVISIBLE);
		activity.doneButton.setVisibility(View.VISIBLE);
	}

}
