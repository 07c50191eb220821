/*
 * Makes the account entry in settings do one of two things: open the login screen when no user is
 * logged in, or ask through a dialog whether to log out.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

import com.rentedor.vfood.api3.UserSession;

final class MoreSettingAccountClickListener implements View.OnClickListener {

	final MoreSettingActivity activity;

	MoreSettingAccountClickListener(MoreSettingActivity activity) {
		this.activity = activity;
	}

	/** 进入登录页面 */
	@Override
	public final void onClick(View v) {
		if (!UserSession.isUserLogined()) { // 用户还没有登录
			Intent loginIntent = new Intent(activity, LoginActivity.class);
			activity.startActivity(loginIntent);
		} else { // 用户已经登录，则询问是否注销
			MoreSettingActivity.showLogoutDialog(activity);
		}
	}

}
