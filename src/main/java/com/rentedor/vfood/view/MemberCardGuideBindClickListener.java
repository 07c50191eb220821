/*
 * Opens BindCardActivity from the card guide with bind_card_type set to 2.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

/**
 * 绑定按钮点击事件
 * 
 */
final class MemberCardGuideBindClickListener implements View.OnClickListener {

	final MemberCardGuideActivity activity;

	MemberCardGuideBindClickListener(MemberCardGuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity.context, BindCardActivity.class);
		intent.putExtra("bind_card_type", 2);
		activity.startActivity(intent);
	}
}
