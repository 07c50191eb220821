/*
 * Click handler that sends a "show_menu" broadcast from MessageActivity; the Intent names no
 * component, so every receiver registered for that action gets it.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

//显示菜单
final class MenuClickListener2 implements View.OnClickListener {
	
	final MessageActivity activity;
	
	MenuClickListener2(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Opening the menu is left to whatever receives the "show_menu" broadcast.
		activity.sendBroadcast(new Intent("show_menu"));
	}
	
}
