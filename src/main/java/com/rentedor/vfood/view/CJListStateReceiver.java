/*
 * Resets the list when a broadcast names a new state. A "state" extra unlike the activity's
 * current one clears the items, shows the empty list, hides the no-data layout and starts a
 * pull-down refresh.
 */
package com.rentedor.vfood.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

//列表状态同步
final class CJListStateReceiver extends BroadcastReceiver {
	
	final CouponsCJListActivity activity;
	
	CJListStateReceiver(CouponsCJListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		String state = bundle.getString("state");
		// An equal state does nothing; a null extra never equals the current state, so it also
		// triggers the reset.
		if (!activity.state.equals(state)) {
			if (activity.items.size() != 0) {
				activity.items.clear();
			}
			activity.adapter.setCouponList(activity.items);
			activity.adapter.notifyDataSetChanged();
			activity.listView.setVisibility(View.VISIBLE);
			activity.noDataLayout.setVisibility(View.GONE);
			activity.noDataLayout.setVisibility(View.GONE);
			activity.state = state;
			activity.pullDownView.startRefreshDirectly();
		}
	}

}
