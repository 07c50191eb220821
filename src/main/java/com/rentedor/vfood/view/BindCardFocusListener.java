/*
 * Hides the card-number row, phone row and code button when a field gains focus while the keyboard
 * is up, and shows them again in every other case; isKeyboardShowing is kept current by
 * BindCardKeyboardListener.
 */
package com.rentedor.vfood.view;

import android.view.View;

/**
 * 
 * 焦点改变事件
 * 
 */
final class BindCardFocusListener implements View.OnFocusChangeListener {

	final MemberBindCardActivity activity;

	BindCardFocusListener(MemberBindCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// Both conditions are needed: losing focus, or gaining it with the keyboard down, restores
		// the rows.
		if(hasFocus && activity.isKeyboardShowing) {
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
