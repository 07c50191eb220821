/*
 * Opens a map route to one store in ECardUseStoreActivity when the store's location layout is
 * tapped, using the MapEntity captured when the row was bound.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.model.MapEntity;

/**
 * 门店定位点击监听器
 */
final class StoreLocationClickListener implements View.OnClickListener {

    private final MapEntity entity;

    StoreLocationClickListener(ECardStoreListAdapter adapter, MapEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        ECardUseStoreActivity.openMapRoute(adapter.activity, entity);
    }

    /** 父适配器 */
    final ECardStoreListAdapter adapter;

}
