/*
 * Click handler bound to one fixed index at construction. Every click forwards that index to the
 * owning activity's onItemClick.
 */
package com.rentedor.vfood.view;

import android.view.View;

final class IndexedClickListener implements View.OnClickListener {
	
    final ItemListActivity owner;

    private final int index;

    IndexedClickListener(ItemListActivity activity, int index) {
        this.owner = activity;
        this.index = index;
    }

	@Override
	public final void onClick(View v) {
        this.owner.onItemClick(this.index);        
    }

}
