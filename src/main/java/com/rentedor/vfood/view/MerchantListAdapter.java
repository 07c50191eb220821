/*
 * Backs the merchant result list with MapEntity rows, showing column 2 as the name and column 8 as
 * the address. Rows are reused through a MerchantViewHolder kept in each view's tag.
 */
package com.rentedor.vfood.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentedor.framework.model.MapEntity;
import com.rentedor.vfood.R;

import java.util.ArrayList;

/**
 * 商家列表数据。
 * 
 * @see SearchMerchantInputActivity
 */
final class MerchantListAdapter extends BaseAdapter {

    final SearchMerchantInputActivity activity;

    private LayoutInflater inflater;

    /**
     * Starts empty, so getCount returns 0 before setItems is called. setItems stores the passed
     * reference without copying, so later changes to that list appear after notifyDataSetChanged.
     */
    private ArrayList<MapEntity> items = null;

    public MerchantListAdapter(SearchMerchantInputActivity activity, Context context) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        items = new ArrayList<MapEntity>();
    }

    public final ArrayList<MapEntity> getItems() {
        return items;
    }

    public final void setItems(ArrayList<MapEntity> items) {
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
        // The id is the position itself, so an id does not follow its item when the data changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        MerchantViewHolder holder = null;
        // Only a fresh row is inflated and has its child views looked up; a recycled row reuses
        // the holder stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.search_list_item_after_select_merchant, null);
            holder = new MerchantViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.select_merchant_name);
            holder.searchKeyLayout = (RelativeLayout) convertView.findViewById(R.id.layout_search_key);
            holder.clearHistoryLayout = (LinearLayout) convertView.findViewById(R.id.layout_clear_history);
            holder.addressView = (TextView) convertView.findViewById(R.id.select_merchant_address);
            convertView.setTag(holder);
        } else {
            holder = (MerchantViewHolder) convertView.getTag();
        }

        // Visibility is reset on every bind because a recycled row may arrive in any state.
        holder.clearHistoryLayout.setVisibility(View.GONE);
        holder.searchKeyLayout.setVisibility(View.VISIBLE);
        
        holder.nameView.setText(items.get(position).getString(2));
        holder.addressView.setText(items.get(position).getString(8));

        return convertView;
    }

}
