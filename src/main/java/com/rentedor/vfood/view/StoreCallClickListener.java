/*
 * Dials the phone number of the store at a given list position in ECardUseStoreActivity when that
 * store's phone layout is tapped.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.model.MapEntity;

/**
 * 门店拨打电话点击监听器
 */
final class StoreCallClickListener implements View.OnClickListener {

    private final int position;

    StoreCallClickListener(ECardStoreListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The store is looked up by position at click time, so the number comes from whatever
        // entry sits at that position in stores.
        ECardUseStoreActivity.dial(adapter.activity, ((MapEntity) adapter.activity.stores.get(position)).getString(4));
    }

    /** 父适配器 */
    final ECardStoreListAdapter adapter;

}
