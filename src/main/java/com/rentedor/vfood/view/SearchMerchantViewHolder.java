/*
 * Holds the five row views that SearchMerchantAdapter finds once per inflated row and reuses
 * through the row's tag.
 */
package com.rentedor.vfood.view;

import android.widget.RatingBar;
import android.widget.TextView;

final class SearchMerchantViewHolder {

	TextView name;
	TextView distance;
	TextView style;
	TextView cost;
	RatingBar ratingBar;
	
	final SearchMerchantAdapter adapter;
	
	SearchMerchantViewHolder(SearchMerchantAdapter adapter) {
		this.adapter = adapter;
	}
	
}
