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
		// On success the join request starts and the verify progress stays visible until
		// BindCardJoinCallback runs.
		if(isPass) {
			// Phone and code are trimmed before sending.
			activity.memberService.joinMember(new BindCardJoinCallback(activity), UserSession.getGuid(), activity.companyId,
					activity.phoneEdit.getText().toString().trim(), 
					activity.authCodeEdit.getText().toString().trim());
		} else {
			// Failure restores only the verify button; the join UI is untouched.
			activity.toastHelper.show("验证手机失败，请重试");
			activity.verifyProgress.setVisibility(View.INVISIBLE);
			activity.verifyButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onError(FrameworkException e) {
		e.printStackTrace();
		activity.toastHelper.showError(e);
		activity.verifyProgress.setVisibility(View.INVISIBLE);
		activity.verifyButton.setVisibility(View.VISIBLE);
	}

}
