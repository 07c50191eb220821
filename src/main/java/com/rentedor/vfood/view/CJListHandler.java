/*
 * Runs the list refresh that scroll-end touches post: message 0 carries the touched list view,
 * whose first visible position goes to the adapter's setSortType before the adapter redraws.
 */
package com.rentedor.vfood.view;

import android.os.Handler;
import android.os.Message;
import android.widget.AdapterView;

//列表滑动状态
final class CJListHandler extends Handler {
	
	final CouponsCJListActivity activity;
	
	CJListHandler(CouponsCJListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			CouponsCJListActivity.refreshList(activity);
			activity.adapter.setSortType(((AdapterView) msg.obj).getFirstVisiblePosition());
			activity.adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

}
