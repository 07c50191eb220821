/*
 * Forwards a grid item click straight to the fragment's callback with the clicked entry, without
 * changing any entry's enabled flag.
 */
package com.rentedor.vfood.view;

import android.view.View;
import android.widget.AdapterView;

import com.rentedor.vfood.entity.FlagPairEntity;

/**
 * 商区单击监听--fragment
 */
final class BusinessAreaItemClickListener implements AdapterView.OnItemClickListener {

    final BusinessAreaFragment2 fragment;

    BusinessAreaItemClickListener(BusinessAreaFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The position indexes businessAreas directly, matching the adapter's item order.
        fragment.callback.onSelect((FlagPairEntity) fragment.businessAreas.get(position));
    }
}
