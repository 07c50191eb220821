/*
 * Broadcasts ecard_guided with card_current_tab 1; MainFrameActionReceiver turns it into handler
 * message 5 with arg1 set to 1.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

/**
 * 会员卡点击事件
 * 
 */
final class MemberCardGuideECardClickListener implements View.OnClickListener {

	final MemberCardGuideActivity activity;

	MemberCardGuideECardClickListener(MemberCardGuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent("ecard_guided");
		intent.putExtra("card_current_tab", 1);
		activity.sendBroadcast(intent);
	}
}
