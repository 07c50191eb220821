/*
 * Opens the store detail screen for a row's store when its name is tapped, passing the store id
 * under "store_id", or shows the no-internet toast when offline. The position is fixed when the
 * adapter binds the row.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;

final class StoreClickListener3 implements View.OnClickListener {

	final SharedListAdapter2 adapter;
	private final int position;

	StoreClickListener3(SharedListAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (SystemUtil.isNetworkAvailable()) {
			Intent intent = new Intent(adapter.activity, StoreDetailActivity.class);
			intent.putExtra("store_id", adapter.activity.sharedList.get(position).getStoreId());
			adapter.activity.startActivity(intent);
		} else {
			adapter.activity.toaster.showToast(adapter.activity.getResources().getString(R.string.comm_no_internet));

		}
	}

}
