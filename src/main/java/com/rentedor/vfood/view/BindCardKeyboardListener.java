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
	 * up and infoEdit has focus; any other state shows them.
	 */
	@Override
	public void onStateChanged(boolean isShowing) {
		activity.isKeyboardShowing = isShowing;
		if(isShowing && activity.infoEdit.hasFocus()) {
			activity.headerView.setVisibility(View.GONE);
			activity.tipView.setVisibility(View.GONE);
			activity.authCodeButton.setVisibility(View.GONE);
		} else {
			activity.headerView.setVisibility(View.VISIBLE);
			activity.tipView.setVisibility(View.VISIBLE);
			activity.authCodeButton.setVisibility(View.VISIBLE);
		}
	}

}
