/*
 * Handles a tap on one tile's background by marking the tapped entry enabled and every other entry
 * disabled. It then redraws the grid and reports the tapped entry through the fragment's callback.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.vfood.entity.FlagPairEntity;

/**
 * 商区项点击：只选中被点击的一项并通知回调
 */
final class BusinessAreaClickListener implements View.OnClickListener {

    final BusinessAreaAdapter adapter;
    private final int position;

    BusinessAreaClickListener(BusinessAreaAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The loop walks the whole list so that at most one entry stays enabled; the adapter reads
        // these flags to paint the highlight.
        for (int i = 0; i < adapter.fragment.businessAreas.size(); i++) {
            if (i == position) {
                ((FlagPairEntity) adapter.fragment.businessAreas.get(i)).setEnabled(true);
            } else {
                ((FlagPairEntity) adapter.fragment.businessAreas.get(i)).setEnabled(false);
            }
        }
        adapter.notifyDataSetChanged();
        adapter.fragment.callback.onSelect((FlagPairEntity) adapter.fragment.businessAreas.get(position));
    }
}
