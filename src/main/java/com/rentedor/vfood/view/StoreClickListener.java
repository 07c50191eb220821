/*
 * Opens StoreDetailActivity for the store of the shared item at the captured position, passing its
 * store id as "store_id"; offline taps only show the no-internet toast.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.entity.SharedItem;

final class StoreClickListener implements View.OnClickListener {
	final SharedListAdapter adapter;
	private final int position;
	StoreClickListener(SharedListAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		if (SystemUtil.isNetworkAvailable()) {
			Intent intent = new Intent(adapter.activity, StoreDetailActivity.class);
			// The store id is read at tap time, so the position must still index sharedItems at
			// that moment.
			intent.putExtra("store_id", ((SharedItem) adapter.activity.sharedItems.get(position)).getStoreId());
			adapter.activity.startActivity(intent);
		} else {
			adapter.activity.toaster.showMessage(adapter.activity.getResources().getString(R.string.comm_no_internet));
		}
	}
}
