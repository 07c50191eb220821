/*
 * Holds one second-level row's background layout and name view; it is stored as the row's tag so
 * recycled rows skip findViewById.
 */
package com.rentedor.vfood.view;

import android.widget.LinearLayout;
import android.widget.TextView;

final class SubAreaViewHolder {
	final SubAreaAdapter adapter;
	LinearLayout background;
	TextView name;

	SubAreaViewHolder(SubAreaAdapter paramSubAreaAdapter) {
		this.adapter = paramSubAreaAdapter;
	}
}
