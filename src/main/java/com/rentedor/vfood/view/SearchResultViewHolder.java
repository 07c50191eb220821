/*
 * Caches the nine views of a search result row, so SearchResultAdapter can rebind recycled rows
 * without calling findViewById again. The adapter sets each field once, when the row is inflated.
 */
package com.rentedor.vfood.view;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

final class SearchResultViewHolder {
    
    final SearchResultAdapter adapter;
    
    ImageView leftImage;
    TextView nameView;
    ImageView couponView;
    ImageView rankView;
    ImageView eMemberView;
    TextView distanceView;
    TextView styleView;
    TextView costView;
    RatingBar ratingBar;
    
    SearchResultViewHolder(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }
    
}
