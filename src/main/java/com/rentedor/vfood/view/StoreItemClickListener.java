/*
 * Opens the store detail screen for a tapped merchant row, passing that merchant's id as store_id.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rentedor.vfood.entity.CompanyInfo;

final class StoreItemClickListener implements AdapterView.OnItemClickListener {
	final NearbyMerchantActivity activity;

	StoreItemClickListener(NearbyMerchantActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// 仅处理数据条目的点击
		if (position < this.activity.merchants.size()) {
			Intent intent = new Intent(this.activity,
					StoreDetailActivity.class);
			intent.putExtra("store_id", ((CompanyInfo) this.activity.merchants
					.get(position)).getId());
			this.activity.startActivity(intent);
		}
	}
}
