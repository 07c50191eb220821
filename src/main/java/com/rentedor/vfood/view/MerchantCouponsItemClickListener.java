/*
 * Opens the coupon detail screen for a tapped coupon row. One bundle carries the whole loaded
 * coupon list, the tapped index, the total item count and a fixed page size of 10.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.rentedor.vfood.R;

final class MerchantCouponsItemClickListener implements AdapterView.OnItemClickListener {

    final MerchantCouponsListActivity activity;

    MerchantCouponsItemClickListener(MerchantCouponsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent,
                                  final View view, final int position, final long id) {
        // Taps are ignored when no coupons are loaded. They are also ignored when position equals
        // size + 1; with 10 coupons, for example, a tap at position 11 does nothing.
        if (activity.coupons.size() == 0) {
            return;
        }
        if (activity.coupons.size() == position - 1) {
            return;
        }

        Intent intent = new Intent(MerchantCouponsListActivity.appContext, CouponDetailActivityNew.class);

        Bundle bundle = new Bundle();
        bundle.putInt("coupon_lst_type", 4);
        bundle.putSerializable("coupon_list", activity.coupons);
        // The adapter position is passed as the list index, so rows must line up one-to-one with
        // coupons.
        bundle.putInt("index_in_list", position);
        bundle.putInt("total_count", activity.itemCount);
        bundle.putInt("page_size", 10); // 每页固定10条
        intent.putExtras(bundle);

        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
