/*
 * Opens HisWeiboActivity for the current session's user, passing the session's weibo id as weiboId
 * and its small avatar URL as profile_url, with the frame as the launching context.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

import com.rentedor.vfood.api3.UserSession;

final class OpenHisWeiboListener implements View.OnClickListener {
	final MyweifoodFrame frame;

	OpenHisWeiboListener(MyweifoodFrame frame) {
		super();
		this.frame = frame;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(frame, HisWeiboActivity.class);
		intent.putExtra("weiboId", UserSession.getWeiboId());
		intent.putExtra("profile_url", UserSession.getUserSmallUrl());
		frame.startActivity(intent);
	}
}
