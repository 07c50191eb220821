/*
 * Handles a broadcast that carries a "state" extra for the TQ coupon list. When the state differs
 * from the activity's current one, it clears the items, refreshes the adapter, shows the list
 * without the footer or empty view, stores the new state and starts a pull-down refresh. An equal
 * state is ignored.
 */
package com.rentedor.vfood.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rentedor.framework.util.Logger;

/**
 * 状态变化广播接收器
 * 
 */
final class CouponsTQStateReceiver extends BroadcastReceiver {
	/**
	 * 当前Activity.
	 */
	final CouponsTQListActivity activity;

	/**
	 * 构造函数.
	 * 
	 * @param activity
	 *            当前Activity
	 */
	CouponsTQStateReceiver(final CouponsTQListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		// An intent without extras throws here.
		String status = intent.getExtras().getString("state");
		Logger.debug("status====222====" + status);
		// A null status never equals the current state, so it is stored as the new state.
		if (!activity.state.equals(status)) {
			if (activity.items.size() != 0) {
				activity.items.clear();
			}
			activity.adapter.setItems(activity.items);
			activity.adapter.notifyDataSetChanged();
			activity.listView.setVisibility(View.VISIBLE);
			activity.listView.removeFooterView(activity.footerView);
			activity.noDataLayout.setVisibility(View.GONE);
			activity.state = status;
			activity.pullDownView.startRefreshDirectly();
		}
	}
}
