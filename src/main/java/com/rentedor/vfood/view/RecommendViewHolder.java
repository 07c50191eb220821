/*
 * Keeps a recommended-user row's text view, so RecommendListAdapter can rebind recycled rows
 * without another lookup.
 */
package com.rentedor.vfood.view;

import android.widget.TextView;

final class RecommendViewHolder {
    
    final RecommendListAdapter adapter;
    
    TextView keyView;
    
    RecommendViewHolder(RecommendListAdapter adapter) {
        this.adapter = adapter;
    }
    
}
