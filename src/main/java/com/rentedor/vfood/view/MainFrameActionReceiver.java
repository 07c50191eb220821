/*
 * Turns app broadcasts into messages for the main frame's handler: show_menu sends 1,
 * to_msg_activity 2, logout 3, and ecard_guided 5 with the chosen tab in arg1. Any other action is
 * ignored.
 */
package com.rentedor.vfood.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

/**
 * 广播action监听
 * 
 */
final class MainFrameActionReceiver extends BroadcastReceiver {

	final MainFrameActivity activity;

	MainFrameActionReceiver(MainFrameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if("show_menu".equals(action)) {
			activity.handler.sendMessage(activity.handler.obtainMessage(1));
		} else if("to_msg_activity".equals(action)) {
			activity.handler.sendEmptyMessage(2);
		} else if("logout".equals(action)) {
			activity.handler.sendEmptyMessage(3);
		} else if("ecard_guided".equals(action)) {
			Message msg = activity.handler.obtainMessage(5);
			// The tab defaults to 0 when the extra is missing; MemberCardGuideECardClickListener
			// sends 1.
			msg.arg1 = intent.getIntExtra("card_current_tab", 0);
			activity.handler.sendMessage(msg);
		}
	}

}
