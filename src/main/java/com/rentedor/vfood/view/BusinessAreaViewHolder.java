/*
 * Caches the background layout and name text of one business-area tile, so recycled views skip
 * repeated findViewById lookups.
 */
package com.rentedor.vfood.view;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 商区列表项viewholder
 */
final class BusinessAreaViewHolder {

    final BusinessAreaAdapter adapter;

    BusinessAreaViewHolder(BusinessAreaAdapter adapter) {
        this.adapter = adapter;
    }

    LinearLayout background;
    TextView nameText;
}
