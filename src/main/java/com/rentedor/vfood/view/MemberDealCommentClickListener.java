/*
 * Click handler for a deal row's comment button. It opens the comment screen for that deal and
 * passes the deal's fields as extras.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

import com.rentedor.vfood.entity.CountEntity;

final class MemberDealCommentClickListener implements View.OnClickListener {

	final MemberDealListAdapter adapter;

	private final int position;
	private final CountEntity deal;

	MemberDealCommentClickListener(MemberDealListAdapter adapter, int position, CountEntity deal) {
		this.adapter = adapter;
		this.position = position;
		this.deal = deal;
	}

	/**
	 * Writes the row position into the activity's shared field first, overwriting any earlier
	 * click. It then starts the comment screen for a result with request code 0, so the result
	 * comes back to the deal list activity's onActivityResult.
	 */
	@Override
	public final void onClick(View v) {
		// 记录位置
		adapter.activity.position = position;

		Intent intent = new Intent(adapter.activity, ShareCommentActivity.class);
		intent.putExtra("KEY_ACCESS_TYPE", "2");
		// 流水号
		intent.putExtra("consumeId", deal.getTitle());
		// 店面ID
		intent.putExtra("KEY_STORE_ID", deal.getNote());
		// 店面名称
		intent.putExtra("KEY_STORE_NAME", deal.getSubtitle());
		adapter.activity.startActivityForResult(intent, 0);
	}
}
