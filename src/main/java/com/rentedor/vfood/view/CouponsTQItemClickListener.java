package com.rentedor.vfood.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.rentedor.vfood.R;

/**
 * 点击事件
 * 
 */
final class CouponsTQItemClickListener implements AdapterView.OnItemClickListener {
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
	CouponsTQItemClickListener(final CouponsTQListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// Same rules as the CJ list: clicks on an empty list are ignored, and so is a position
		// equal to the size (the loading footer row).
		if (activity.items.size() != 0) {
			if (activity.items.size() != position) {
			    Intent intent = new Intent(activity.context, CouponDetailActivityNew.class);
			    Bundle extras = new Bundle();
			    // The list type is 2 here and 1 in the CJ list. total_count is the server total
			    // held in offset.
			    extras.putInt("coupon_lst_type", 2);
			    extras.putSerializable("coupon_list", activity.items);
			    extras.putInt("index_in_list", position);
			    extras.putInt("total_count", activity.offset);
			    extras.putInt("page_size", 10);
                extras.putString("lst_type_sub_data_1", activity.state);
			    intent.putExtras(extras);
                activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		}
	}
}
