/*
 * Backs SearchCompanyActivity's company search list with one row per item plus a trailing extra
 * row. Item rows show each CompanyInfo's display name. The extra row shows the clear-history
 * layout only while activity.autoFocus is true; the suggestion callback sets that flag and the
 * query callback clears it. The item list is replaced through setItems, or emptied in place by
 * ClearHistoryCallback.
 */
package com.rentedor.vfood.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentedor.vfood.R;
import com.rentedor.vfood.entity.CompanyInfo;

import java.util.ArrayList;

final class SearchCompanyAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	ArrayList items;

	final SearchCompanyActivity activity;
	
	public SearchCompanyAdapter(SearchCompanyActivity activity, Context c) {
		this.activity = activity;
		inflater = LayoutInflater.from(c);
		items = new ArrayList();
	}

	public final ArrayList getItems() {
		return items;
	}

	public final void setItems(ArrayList items) {
		this.items = items;
	}

	@Override
	public final int getCount() {
		// One more than the item count to make room for the trailing row, so an empty list still
		// yields a single row.
		return items.size() + 1;
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		SearchCompanyViewHolder holder;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.search_list_item, null);
			holder = new SearchCompanyViewHolder(this);
			holder.keyText = (TextView) convertView.findViewById(R.id.txt_search_key);
			holder.keyLayout = (LinearLayout) convertView.findViewById(R.id.layout_search_key);
			holder.clearLayout = (LinearLayout) convertView.findViewById(R.id.layout_clear_history);
			convertView.setTag(holder);
		} else {
			holder = (SearchCompanyViewHolder) convertView.getTag();
		}

		if (items.size() != 0) {
			// The position equal to the size is the trailing row; with 3 items, for example, it is
			// position 3.
			if(position == items.size()) {
				if(activity.autoFocus)
					holder.clearLayout.setVisibility(View.VISIBLE);
				else
					holder.clearLayout.setVisibility(View.GONE);
				holder.keyLayout.setVisibility(View.GONE);
				
				holder.clearLayout.setOnClickListener(new ClearHistoryClickListener(this));
			}
			else {
				holder.clearLayout.setVisibility(View.GONE);
				holder.keyLayout.setVisibility(View.VISIBLE);
				holder.keyText.setText(((CompanyInfo) items.get(position)).getDisplayName());	
			}
		} else {
			// With no items, position 0 is the trailing row, so the key layout is hidden.
			if(activity.autoFocus)
				holder.clearLayout.setVisibility(View.VISIBLE);
			holder.keyLayout.setVisibility(View.GONE);
		}
		return convertView;
	}

}
