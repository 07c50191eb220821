/*
 * Lets a logged-in user take part directly through the fragment's participate. Otherwise it opens
 * LoginActivity for a result with request code 135, which the fragment's onActivityResult
 * receives, using the push-left animations.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

import com.rentedor.framework.util.MyApplication;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api3.UserSession;

final class LoginClickListener implements View.OnClickListener {

	final CouponDetailFragment owner;

	LoginClickListener(CouponDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		if (UserSession.isUserLogined()) {
			owner.participate();
		} else {
			Intent intent = new Intent(MyApplication.getContext(), LoginActivity.class);
			owner.startActivityForResult(intent, 135);
			owner.getActivity().overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
		}
	}
}
