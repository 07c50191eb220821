/*
 * Opens CouponDetailActivityNew for a tapped row of the CJ coupon list. It passes the whole loaded
 * item list, the tapped index, list type 1, a page size of 10, the total count and the activity's
 * state, so the detail screen can move through the list.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.rentedor.vfood.R;

/**
 * item点击监听
 * 
 */
final class CouponsCJListItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * 当前Activity
     */
    final CouponsCJListActivity activity;

    /**
     * 构造函数
     *
     * @param activity 当前Activity
     */
    CouponsCJListItemClickListener(final CouponsCJListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View v, final int num, final long id) {
        if (activity.items.size() != 0) {
            // A click whose position equals the item count (the loading footer row) opens
            // nothing. Any other position is passed on as the index.
            if (activity.items.size() != num) {
                Intent intent = new Intent(CouponsCJListActivity.currentActivity, CouponDetailActivityNew.class);
                Bundle extras = new Bundle();
                extras.putInt("coupon_lst_type", 1);
                // The full list travels as a Serializable extra, so every entry it holds must be
                // serializable for the intent to be delivered.
                extras.putSerializable("coupon_list", activity.items);
                extras.putInt("index_in_list", num);
                // offset is not a position here: the load and refresh callbacks set it to the
                // total count from element 1 of the server response.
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
