package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.vfood.widget.OnStateChangeListener;

/**
 * 
 * 键盘状态改变事件
 * 
 */
final class BindCardKeyboardListener implements OnStateChangeListener {

	final MemberBindCardActivity activity;

	BindCardKeyboardListener(MemberBindCardActivity activity) {
		this.activity = activity;
	}

	/**
	 * Records keyboard state for BindCardFocusListener. The views hide only when the keyboard is
	 * up and authCodeEdit has focus; any other state shows them.
	 */
	@Override
	public void onStateChanged(boolean isShowing) {
		activity.isKeyboardShowing = isShowing;
		if(isShowing && activity.authCodeEdit.hasFocus()) {
			activity.cardNumberNotMemberLayout.setVisibility(View.GONE);
			activity.phoneNumberLayout.setVisibility(View.GONE);
			activity.authCodeButton.setVisibility(View.GONE);
		} else {
			activity.cardNumberNotMemberLayout.setVisibility(View.VISIBLE);
			activity.phoneNumberLayout.setVisibility(View.VISIBLE);
			activity.authCodeButton.setVisibility(View.VISIBLE);
		}
	}

}
