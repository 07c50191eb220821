/*
 * Feeds the first-level business-area list. Every call reads the fragment's areas list directly,
 * so changes to that list appear after notifyDataSetChanged. Each row shows the entry's subtitle
 * and uses the pressed background when the entry's flag is set. Each row also gets an
 * AreaClickListener for its position, which rewrites the flags and asks the fragment to open that
 * area's sub-menu.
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

final class AreaAdapter extends BaseAdapter {
	/**
	 * 商圈ListView Adapter 一级菜单
	 */
	final BusinessAreaFragment fragment;
	private LayoutInflater inflater;

	/**
	 * 构造函数
	 * 
	 * @param fragment
	 *            商圈Fragment
	 */
	public AreaAdapter(BusinessAreaFragment fragment) {
		this.fragment = fragment;
		// Needs the fragment to be attached because getActivity is used here; BusinessAreaFragment
		// builds this adapter in its onCreate.
		this.inflater = this.fragment.getActivity().getLayoutInflater();
	}

	/**
	 * 取得Item数量
	 */
	public final int getCount() {
		return this.fragment.areas.size();
	}

	/**
	 * 取得Item
	 */
	public final Object getItem(int position) {
		return this.fragment.areas.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View view, ViewGroup paramViewGroup) {
		AreaViewHolder holder = null;
		if (view == null) {
			holder = new AreaViewHolder(this);
			view = this.inflater.inflate(R.layout.business_area_list_item, null);
			holder.background = ((LinearLayout) view
					.findViewById(R.id.lay_business_list_bg));
			holder.name = ((TextView) view
					.findViewById(R.id.txt_business_area_name));
			view.setTag(holder);
		} else {
			holder = (AreaViewHolder) view.getTag();
		}
		holder.name.setText(((FilteredListEntity) this.fragment.areas
				.get(position)).getSubtitle());
		// Resets to the normal background first, because a recycled row may still carry the
		// pressed drawable of another entry.
		holder.background
				.setBackgroundResource(R.drawable.business_area_fir_bg);
		if (((FilteredListEntity) this.fragment.areas.get(position)).getFlag()) {
			holder.background
					.setBackgroundResource(R.drawable.business_area_fir_pressed);
		}
		// A new listener on each bind keeps a recycled row's click tied to the position it now
		// shows.
		holder.background
				.setOnClickListener(new AreaClickListener(this, position));
		return view;
	}
}
