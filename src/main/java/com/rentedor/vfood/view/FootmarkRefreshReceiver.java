package com.rentedor.vfood.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Any broadcast delivered here (the "transpond" button) shows the share dialog. The intent's
 * action and extras are not read.
 */
final class FootmarkRefreshReceiver extends BroadcastReceiver {
	final MyFootmarkActivity footmarkActivity;

	FootmarkRefreshReceiver(MyFootmarkActivity footmarkActivity) {
		this.footmarkActivity = footmarkActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		MyFootmarkActivity.showShareDialog(footmarkActivity);
	}
}
