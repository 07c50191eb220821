/*
 * Holds the key text, key row and clear-history row views that SearchCompanyAdapter stores in each
 * row's tag for reuse.
 */
package com.rentedor.vfood.view;

import android.widget.LinearLayout;
import android.widget.TextView;

final class SearchCompanyViewHolder {

	TextView keyText;
	LinearLayout keyLayout;
	LinearLayout clearLayout;

	final SearchCompanyAdapter adapter;
	
	SearchCompanyViewHolder(SearchCompanyAdapter adapter) {
		this.adapter = adapter;
	}
	
}
