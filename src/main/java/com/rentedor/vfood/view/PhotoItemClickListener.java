package com.rentedor.vfood.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

final class PhotoItemClickListener implements AdapterView.OnItemClickListener {

	final StoreDetailActivity activity;

	PhotoItemClickListener(StoreDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Passes the whole photos list with the tapped index, together with photoCount, a page
	 * size of 20 and the store id.
	 */
	@Override
	public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

		// 跳转到照片详细页面
		Intent intent = new Intent(activity, StorePhotoDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("photo_list", activity.photos);
		bundle.putInt("index_in_list", arg2);
		bundle.putInt("total_count", activity.photoCount);
		bundle.putInt("page_size", 20);
        bundle.putString("store_id",activity.storeId);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
