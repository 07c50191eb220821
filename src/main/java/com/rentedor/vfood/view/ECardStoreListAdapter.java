/*
 * Lists the stores for ECardUseStoreActivity, reading activity.stores directly instead of keeping
 * its own copy. getView binds name, address, phone and an optional distance from each MapEntity.
 * It adds top padding to the first row and bottom padding to the last, and attaches location and
 * call listeners to inner layouts, because the rows themselves are disabled. The load callback
 * appends to stores and calls notifyDataSetChanged to refresh the list.
 */
package com.rentedor.vfood.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rentedor.framework.model.MapEntity;
import com.rentedor.vfood.R;

/**
 * 电子会员卡使用门店列表适配器
 */
final class ECardStoreListAdapter extends BaseAdapter {

    /** 上下文 */
    final ECardUseStoreActivity activity;

    /** 基本布局对象 */
    private LayoutInflater inflater;

    public ECardStoreListAdapter(ECardUseStoreActivity activity) {

        this.activity = activity;
        inflater = activity.getLayoutInflater();
    }

    /**
     * The count follows activity.stores, so new stores appear after the load callback calls
     * notifyDataSetChanged.
     */
    public int getCount() {
        return activity.stores.size();
    }

    /**
     * Returns the position, not the store entity; callers that need the entity read
     * activity.stores.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * All rows are disabled, so a tap on a row does nothing; taps work only through the location
     * and phone layouts.
     */
    public boolean isEnabled(int position) {
        return false;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ECardStoreViewHolder holder = null;

        // A new row is inflated and its views are cached in an ECardStoreViewHolder tag; recycled
        // rows reuse that holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.store_list_item, null);

            holder = new ECardStoreViewHolder();
            holder.paddingTop = convertView.findViewById(R.id.layout_padding_top);
            holder.paddingBottom = convertView.findViewById(R.id.layout_padding_bottom);
            holder.storeName = (TextView) convertView.findViewById(R.id.tv_store_name);
            holder.address = (TextView) convertView.findViewById(R.id.tv_address);
            holder.phone = (TextView) convertView.findViewById(R.id.tv_phone);
            holder.distance = (TextView) convertView.findViewById(R.id.tv_distance);
            holder.locationLayout = convertView.findViewById(R.id.layout_loc);
            holder.phoneLayout = convertView.findViewById(R.id.layout_phone);

            convertView.setTag(holder);
        } else {
            holder = (ECardStoreViewHolder) convertView.getTag();
        }

        // Top padding appears only on the first row and bottom padding only on the last. A list
        // with one store shows both on the same row.
        if (position == 0) {
            holder.paddingTop.setVisibility(View.VISIBLE);
        } else {
            holder.paddingTop.setVisibility(View.GONE);
        }

        if (position == (activity.stores.size() - 1)) {
            holder.paddingBottom.setVisibility(View.VISIBLE);
        } else {
            holder.paddingBottom.setVisibility(View.GONE);
        }

        MapEntity entity = (MapEntity) activity.stores.get(position);
        holder.storeName.setText(entity.getString(2));

        String address = entity.getString(3);
        // An empty address or phone falls back to the coupon_detail_txt_no_data text.
        if (TextUtils.isEmpty(address)) {
            address = activity.getString(R.string.coupon_detail_txt_no_data);
        }
        holder.address.setText(address);

        String phone = entity.getString(4);
        if (TextUtils.isEmpty(phone)) {
            phone = activity.getString(R.string.coupon_detail_txt_no_data);
        }
        holder.phone.setText(phone);

        // The distance view is shown only when index 6 has a value, and it is hidden again on
        // recycled rows.
        if (entity.hasValue(6)) {
            holder.distance.setVisibility(View.VISIBLE);
            holder.distance.setText(entity.getString(6));
        } else {
            holder.distance.setVisibility(View.GONE);
        }

        // Fresh listeners are attached on every bind, so a recycled row acts on the current store
        // rather than on the one it showed before.
        holder.locationLayout.setOnClickListener(new StoreLocationClickListener(this, entity));
        holder.phoneLayout.setOnClickListener(new StoreCallClickListener(this, position));

        return convertView;
    }

}
