/*
 * Disables the activity's order button when the before-change refresh broadcast arrives and
 * enables it on the after-change one; other actions leave it as it is.
 */
package com.rentedor.vfood.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CouponsRefreshReceiver extends BroadcastReceiver {
	
	final CouponsActivity activity;
	
	CouponsRefreshReceiver(CouponsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.rentedor.vfood.refresh.data.before.changed")) {
			activity.orderButton.setEnabled(false);
		}
		if (intent.getAction().equals("com.rentedor.vfood.refresh.data.after.changed")) {
			activity.orderButton.setEnabled(true);
		}
		
	}

}
