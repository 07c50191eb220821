/*
 * Contract for binding an item view and reporting its span size per position.
 */
package com.rentedor.vfood.widget;

import android.view.View;

public interface ListItemProvider {
	public void bindView(View view, int position);

	public int getSpanSize(int position);
}
