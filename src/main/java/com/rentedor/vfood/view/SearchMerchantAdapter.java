/*
 * Binds merchant rows for SearchMerchantActivity from a list of MapEntity records read by integer
 * key. Key 2 is shown as the name, 3 as the style, 4 as the per-person cost, 5 as the distance and
 * 6 as the rating. setItems replaces the list, and rows reuse their views through
 * SearchMerchantViewHolder.
 */
package com.rentedor.vfood.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.rentedor.framework.model.MapEntity;
import com.rentedor.vfood.R;

import java.util.ArrayList;
import java.util.List;

final class SearchMerchantAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List items = new ArrayList();

	final SearchMerchantActivity activity;
	
	public SearchMerchantAdapter(SearchMerchantActivity activity) {
		this.activity = activity;
		inflater = activity.getLayoutInflater();
	}

	public final void setItems(List items) {
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items.size();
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
		SearchMerchantViewHolder holder;

		if (convertView == null) {
			holder = new SearchMerchantViewHolder(this);
			convertView = inflater.inflate(R.layout.search_merchant_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.merchant_name);
			holder.distance = (TextView) convertView.findViewById(R.id.merchant_distance);
			holder.style = (TextView) convertView.findViewById(R.id.merchant_style);
			holder.cost = (TextView) convertView.findViewById(R.id.merchant_cost);
			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.merchant_ratingbar);
			convertView.setTag(holder);

		} else {
			holder = (SearchMerchantViewHolder) convertView.getTag();
		}

		// Any exception while binding, such as one from Float.valueOf on a rating that is not a
		// number, is printed and the remaining steps are skipped. A recycled row can then keep
		// values from its earlier item.
		try {
			holder.name.setText(((MapEntity) items.get(position)).getString(Integer.valueOf(2)));
			
			int dista = ((MapEntity) items.get(position)).getInt(5);
			// A distance of -1 hides the text but keeps its space. A distance of 1000 or more is
			// divided by 1000 and shown through ratingFormat with km; 2500, for example, passes
			// 2.5. Smaller values are shown as metres, such as 800m.
			if (dista == -1) {
				holder.distance.setVisibility(View.INVISIBLE);
			} else if (dista >= 1000) {
				holder.distance.setVisibility(View.VISIBLE);
				holder.distance.setText(activity.ratingFormat.format(dista / 1000.00) + "km");
			} else {
				holder.distance.setVisibility(View.VISIBLE);
				holder.distance.setText(dista + "m");
			}
			
			holder.style.setText(((MapEntity) items.get(position)).getString(Integer.valueOf(3)));
			// A cost string of exactly "0" shows the no-data text instead of an amount.
			if (!((MapEntity) items.get(position)).getString(4).equals("0")) {
				holder.cost.setText("人均：" + ((MapEntity) items.get(position)).getString(Integer.valueOf(4)) + "元");
			} else {
				holder.cost.setText("人均：暂无");
			}
			holder.ratingBar.setRating(Float.valueOf(((MapEntity) items.get(position)).getString(Integer.valueOf(6))));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

}
