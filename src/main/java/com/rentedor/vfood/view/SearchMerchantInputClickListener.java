/*
 * Opens SearchMerchantInputActivity with the type extra set to 1, then applies a left-push
 * transition through overridePendingTransition right after startActivity.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

import com.rentedor.vfood.R;

final class SearchMerchantInputClickListener implements View.OnClickListener {

	final SearchMerchantActivity activity;
	
	SearchMerchantInputClickListener(SearchMerchantActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View arg0) {
		final Intent intent = new Intent(activity, SearchMerchantInputActivity.class);
		intent.putExtra("type", 1); // 1：从搜索商户进入的
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
	
}
