/*
 * On a tap of a second-level row, flags only that entry, clears every other flag, redraws the
 * list, then reports the choice through the fragment's callback.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.vfood.entity.FilteredListEntity;

final class SubAreaClickListener implements View.OnClickListener {
	final SubAreaAdapter adapter;
	private final int position;

	SubAreaClickListener(SubAreaAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	/**
	 * 选择二级菜单，并修改其状态
	 */
	@Override
	public final void onClick(View view) {
		for (int i = 0; i < this.adapter.fragment.items.size(); i++) {
			if (i == position) {
				((FilteredListEntity) this.adapter.fragment.items.get(i))
						.setFlag(true);
			} else {
				((FilteredListEntity) this.adapter.fragment.items.get(i))
						.setFlag(false);
			}
		}
		this.adapter.notifyDataSetChanged();
		// Position 0 is passed as the first argument with null as the second; any other position
		// is passed as the second argument with null as the first. For example, tapping row 2
		// calls onAreaSelected(null, items[2]). callback must have been set through setCallback.
		if (position == 0) {
			this.adapter.fragment.callback.onAreaSelected(
					(FilteredListEntity) this.adapter.fragment.items
							.get(position), null);
		} else {
			this.adapter.fragment.callback.onAreaSelected(null,
					(FilteredListEntity) this.adapter.fragment.items
							.get(position));
		}
	}
}
