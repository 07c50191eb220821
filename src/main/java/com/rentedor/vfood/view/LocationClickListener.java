/*
 * Opens a map route for one store row: the constructor captures that row's MapEntity, and a click
 * passes it with the adapter's activity to openMapRoute.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.model.MapEntity;

final class LocationClickListener implements View.OnClickListener {

    private final MapEntity entity;
    final CouponStoreAdapter adapter;

    LocationClickListener(CouponStoreAdapter adapter, MapEntity shop) {
        this.adapter = adapter;
        this.entity = shop;
    }

    @Override
    public void onClick(View view) {
        CouponDetailActivity.openMapRoute(adapter.activity, entity);
    }
}
