/*
 * Sends the show_menu broadcast, which MainFrameActionReceiver forwards to the main frame handler
 * as message 1.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

/**
 * 
 * 菜单按钮点击事件，发送显示菜单广播
 * 
 */
final class MemberCardGuideMenuClickListener implements View.OnClickListener {

	final MemberCardGuideActivity activity;

	MemberCardGuideMenuClickListener(MemberCardGuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.sendBroadcast(new Intent("show_menu"));
	}
}
