/*
 * Receives the member-info lookup for the card-binding screen and swaps the loading view for the
 * member or non-member layout. The hasMemberInfo flag set here is read later by
 * BindCardJoinCallback.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.vfood.entity.AddressEntity;

/**
 * 
 * 会员信息回调
 * 
 */
final class BindCardInfoCallback extends SimpleCallback {

	final MemberBindCardActivity activity;

	BindCardInfoCallback(MemberBindCardActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResult(Object result) {
		// The result is cast to AddressEntity, so the lookup must deliver that type or the cast
		// throws ClassCastException.
		AddressEntity addressEntity = (AddressEntity) result;
		activity.cardEntity = addressEntity;
		activity.hasMemberInfo = true;
		activity.loadingLayout.setVisibility(View.GONE);
		activity.isMemberLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onError(FrameworkException e) {
		e.printStackTrace();
		// On failure the user is treated as a non-member, so the not-member form is shown.
		activity.hasMemberInfo = false;
		activity.loadingLayout.setVisibility(View.GONE);
		activity.notMemberLayout.setVisibility(View.VISIBLE);
	}

}
