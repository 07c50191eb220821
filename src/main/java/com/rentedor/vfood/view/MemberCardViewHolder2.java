/*
 * Holds the four row views that MemberCardAdapter finds once per inflated row and keeps in the
 * row's tag for reuse.
 */
package com.rentedor.vfood.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class MemberCardViewHolder2 {

	LinearLayout background;
	ImageView icon;
	TextView merchantName;
	TextView memberCount;

	final MemberCardAdapter adapter;
	
	MemberCardViewHolder2(MemberCardAdapter adapter) {
		this.adapter = adapter;
	}
	
}
