/*
 * Holds one business-area row's layout and name views, so a recycled row skips its view lookups.
 */
package com.rentedor.vfood.view;

import android.widget.LinearLayout;
import android.widget.TextView;

final class BusinessAreaViewHolder2
{
	LinearLayout itemLayout;
	TextView nameView;
	final BusinessAreaAdapter2 adapter;

	BusinessAreaViewHolder2(final BusinessAreaAdapter2 adapter)
	{
		super();
		this.adapter = adapter;
	}

}
