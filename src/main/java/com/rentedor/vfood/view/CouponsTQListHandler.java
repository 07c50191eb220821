package com.rentedor.vfood.view;

import android.os.Handler;
import android.os.Message;
import android.widget.AdapterView;

/**
 * 特权优惠券列表的消息处理
 * 
 */
final class CouponsTQListHandler extends Handler {
	/**
	 * 当前Activity
	 */
	final CouponsTQListActivity activity;

	/**
	 * 构造函数.
	 * 
	 * @param activity
	 *            当前Activity
	 */
	CouponsTQListHandler(final CouponsTQListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// For message 0, the visible rows are redrawn. The first visible position of the list
		// passed as msg.obj is stored through setSortMode.
		case 0:
			CouponsTQListActivity.refreshVisibleItems(activity);
			activity.adapter.setSortMode(((AdapterView) msg.obj).getFirstVisiblePosition());
			activity.adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
}
