/*
 * Opens StoreDetailActivity for a tapped merchant row with a left-push transition. It passes, as
 * store_id, the string at key 1 of the matching MapEntity in activity.merchants.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.rentedor.framework.model.MapEntity;
import com.rentedor.vfood.R;

final class SearchMerchantItemClickListener implements AdapterView.OnItemClickListener {

	final SearchMerchantActivity activity;
	
	SearchMerchantItemClickListener(SearchMerchantActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, StoreDetailActivity.class);
		Bundle bundle = new Bundle();
		// position is used directly as an index into activity.merchants, the list that
		// SearchMerchantCallback gives the adapter.
		bundle.putString("store_id", ((MapEntity) activity.merchants.get(position)).getString(1));// 传递storeid
		intent.putExtras(bundle);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

}
