/*
 * Opens StoreDetailActivity with the comment's storeId under "store_id"; a null or empty storeId
 * makes the click do nothing.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

final class StoreClickListener2 implements OnClickListener { // NO_UCD
    final CommentDetailActivity activity;

    StoreClickListener2(CommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 跳转到门店详情页面
        if (!TextUtils.isEmpty(activity.storeId)) {
            Intent intent = new Intent(activity, StoreDetailActivity.class);
            intent.putExtra("store_id", activity.storeId);
            activity.startActivity(intent);
        }
    }
}
