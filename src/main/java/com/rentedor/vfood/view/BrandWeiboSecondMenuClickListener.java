/*
 * Opens MenuDetailActivity for the activity's second menu item alone. The item is passed as a
 * one-entry list at index 0 with total count 1, and the brand id is passed as company_id.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

final class BrandWeiboSecondMenuClickListener implements View.OnClickListener {

	final BrandWeiboActivity activity;

	BrandWeiboSecondMenuClickListener(BrandWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ArrayList<Object> menuList = new ArrayList<Object>();
		// secondMenuItem is read at click time, not at construction.
		menuList.add(activity.secondMenuItem);
		Intent intent = new Intent(activity, MenuDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("index_in_list", 0);
		bundle.putSerializable("menu_list", menuList);
		bundle.putInt("total_count", 1);
		bundle.putString("company_id", activity.brandId);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

}
