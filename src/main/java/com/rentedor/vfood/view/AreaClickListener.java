/*
 * On a tap of a first-level row, sets the flag of the entry at the captured position and clears
 * every other flag. It then redraws the list and asks the fragment to show that area's sub-menu.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.vfood.entity.FilteredListEntity;

final class AreaClickListener implements View.OnClickListener {
	final AreaAdapter adapter;
	private final int position;

	AreaClickListener(AreaAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		// 更新Item状态
		for (int i = 0; i < this.adapter.fragment.areas.size(); i++) {
			if (i == position) {
				((FilteredListEntity) this.adapter.fragment.areas.get(i))
						.setFlag(true);
			} else {
				((FilteredListEntity) this.adapter.fragment.areas.get(i))
						.setFlag(false);
			}
		}
		// Redrawing here lets the pressed background follow the new flags before the sub-menu is
		// swapped in.
		this.adapter.notifyDataSetChanged();
		// 更新二级目录
		this.adapter.fragment.selectItem(this.position);
	}
}
