/*
 * Feeds the second-level area list by reading the fragment's items on every call. Each row shows
 * the entry's subtitle and uses the pressed background when the entry's flag is set. Each row gets
 * a SubAreaClickListener for its position, which rewrites the flags and reports the choice through
 * the fragment's callback.
 */
package com.rentedor.vfood.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentedor.vfood.R;
import com.rentedor.vfood.entity.FilteredListEntity;

final class SubAreaAdapter extends BaseAdapter {
	final SubAreaFragment fragment;
	private LayoutInflater inflater;

	public SubAreaAdapter(SubAreaFragment paramSubAreaFragment) {
		this.fragment = paramSubAreaFragment;
		// Needs the fragment to be attached because getActivity is used; SubAreaFragment builds
		// this adapter in its onCreate.
		this.inflater = this.fragment.getActivity().getLayoutInflater();
	}

	/**
	 * 获取二级菜单的数量
	 */
	public final int getCount() {
		return this.fragment.items.size();
	}

	/**
	 * 获取二级菜单
	 */
	public final Object getItem(int position) {
		return this.fragment.items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View view, ViewGroup paramViewGroup) {
		SubAreaViewHolder holder = null;
		if (view == null) {
			holder = new SubAreaViewHolder(this);
			view = this.inflater.inflate(R.layout.business_sec_area_list_item, null);
			holder.background = ((LinearLayout) view
					.findViewById(R.id.lay_sec_business_list_bg));
			holder.name = ((TextView) view
					.findViewById(R.id.txt_sec_business_area_name));
			view.setTag(holder);
		} else {
			holder = (SubAreaViewHolder) view.getTag();
		}
		holder.name.setText(((FilteredListEntity) this.fragment.items
				.get(position)).getSubtitle());
		// Resets to the normal background first, because a recycled row may still show the pressed
		// drawable of another entry.
		holder.background
				.setBackgroundResource(R.drawable.business_area_sec_bg);
		if (((FilteredListEntity) this.fragment.items.get(position)).getFlag()) {
			holder.background
					.setBackgroundResource(R.drawable.business_area_sec_pressed);
		}
		// A new listener on each bind keeps a recycled row's click tied to its current position.
		holder.background
				.setOnClickListener(new SubAreaClickListener(this, position));
		return view;
	}
}
