/*
 * Opens StorePhotoDetailActivity for a photo in the left column of PhotoGridAdapter. It passes the
 * activity's whole photo list, this photo's flat index (row * 3), the total count, the store id
 * and a page size of 60, so the detail screen starts at the tapped photo.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class LeftCellClickListener implements View.OnClickListener {
    final PhotoGridAdapter adapter;
    private final int position;

    LeftCellClickListener(PhotoGridAdapter gridAdapter, int position) {
        this.adapter = gridAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.activity, StorePhotoDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("photo_list", adapter.activity.photos);
        bundle.putInt("index_in_list", position);
        bundle.putInt("total_count", adapter.activity.totalCount);
        bundle.putString("store_id", adapter.activity.storeId);
        bundle.putInt("page_size", 60);
        intent.putExtras(bundle);
        adapter.activity.startActivity(intent);
    }
}
