/*
 * Dials the phone number of one store row. It keeps the row index and, on click, reads key 4 of
 * that shop from the activity's merchants list, so the number is taken at click time and passed to
 * callPhone.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.model.MapEntity;

final class PhoneClickListener implements View.OnClickListener {

    private final int position;
    final CouponStoreAdapter adapter;

    PhoneClickListener(CouponStoreAdapter adapter, int index) {
        this.adapter = adapter;
        position = index;
    }

    @Override
    public void onClick(View view) {
        MapEntity shop = adapter.activity.merchants.get(position);
        CouponDetailActivity.callPhone(adapter.activity, shop.getStringValue(4));
    }
}
