/*
 * Feeds CouponDetailActivity's merchants list to a list view as up to two store rows, each showing
 * a MapEntity's name, address, phone and optional distance. Rows themselves are not selectable.
 * Instead, each row's location and phone areas get listeners that go back through the activity to
 * open a map route or place a call. The adapter reads the activity's list directly, so its count
 * follows whatever merchants holds when the view asks.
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

final class CouponStoreAdapter extends BaseAdapter {

    final CouponDetailActivity activity;
    private LayoutInflater inflater;

    public CouponStoreAdapter(CouponDetailActivity activity) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        // At most two stores are shown here
        return activity.merchants.size() < 2 ? activity.merchants.size() : 2;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false here and from isEnabled makes no row clickable as a whole, so only the
        // inner location and phone areas react to taps.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (null == view) {
            // Recycled views are reused as they are, so every field below is set again on each
            // call to avoid showing an earlier shop's data.
            view = inflater.inflate(R.layout.store_list_item, null);
        }

        view.findViewById(R.id.layout_padding_bottom).setVisibility(View.VISIBLE);
        TextView txtName = (TextView) view.findViewById(R.id.tv_store_name);
        TextView txtAddr = (TextView) view.findViewById(R.id.tv_address);
        TextView txtPhone = (TextView) view.findViewById(R.id.tv_phone);
        TextView txtDis = (TextView) view.findViewById(R.id.tv_distance);

        MapEntity shop = activity.merchants.get(position);
        txtName.setText(shop.getString(Integer.valueOf(2)));
        String address = shop.getStringValue(3);
        // An empty or missing address or phone falls back to the shared no-data string.
        txtAddr.setText(TextUtils.isEmpty(address) ? activity.getString(R.string.coupon_detail_txt_no_data) : address);
        String phone = shop.getStringValue(4);
        txtPhone.setText(TextUtils.isEmpty(phone) ? activity.getString(R.string.coupon_detail_txt_no_data) : phone);
        // Distance is shown only when key 6 has a value; otherwise it is hidden with GONE so a
        // recycled row does not keep an old distance.
        if (shop.hasValue(6)) {
            txtDis.setVisibility(View.VISIBLE);
            txtDis.setText(shop.getString(Integer.valueOf(6)));
        } else {
            txtDis.setVisibility(View.GONE);
        }

        view.findViewById(R.id.layout_loc).setOnClickListener(new LocationClickListener(this, shop));
        // The phone listener keeps only the position and looks the shop up on click, while the
        // location listener keeps the MapEntity itself.
        view.findViewById(R.id.layout_phone).setOnClickListener(new PhoneClickListener(this, position));
        return view;
    }
}
