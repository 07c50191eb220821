/*
 * Lists the activity's stores, with one ShopDetailEntity per row, reading activity.stores on each
 * call. Whole rows are disabled; only the address and phone sub-rows react, opening a map route to
 * the store or dialing its number through the activity. An empty address or phone shows a no-data
 * string, and the distance view is hidden when there is no distance.
 */
package com.rentedor.vfood.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rentedor.vfood.R;
import com.rentedor.vfood.entity.ShopDetailEntity;

/**
 * <p>
 * 门店Adapter
 * 
 */
final class StoreAdapter extends BaseAdapter {
	final BrandWeiboMoreStoreActivity activity;
	private LayoutInflater inflater;

	public StoreAdapter(BrandWeiboMoreStoreActivity paramBrandWeiboMoreStoreActivity) {
		this.activity = paramBrandWeiboMoreStoreActivity;
		this.inflater = paramBrandWeiboMoreStoreActivity.getLayoutInflater();
	}

	/**
	 * Together with isEnabled returning false, this makes whole rows unselectable, so taps reach
	 * only the sub-row listeners.
	 */
	@Override
	public final boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public final boolean isEnabled(int position) {
		return false;
	}

	@Override
	public final int getCount() {
		// 获取门店数量
		return activity.stores.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position boxed as an Integer, not the store entity.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		final StoreViewHolder holder;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.brand_weibo_store_list_item, null);
			holder = new StoreViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.tv_store_name);
			holder.address = (TextView) convertView.findViewById(R.id.tv_address);
			holder.phone = (TextView) convertView.findViewById(R.id.tv_phone);
			holder.distance = (TextView) convertView.findViewById(R.id.tv_distance);
			holder.addressRow = convertView.findViewById(R.id.itemStoreAddress);
			holder.phoneRow = convertView.findViewById(R.id.itemStorePhone);
			convertView.setTag(holder);
		} else {
			holder = (StoreViewHolder) convertView.getTag();
		}
		// 门店
		ShopDetailEntity store = (ShopDetailEntity) activity.stores.get(position);
		// 门店名
		holder.name.setText(store.getPhone());
		// 地址
		String text = store.getCity();
		// The entity's getters are used this way: phone is the name, city is the address, district
		// is the phone number and street is the distance. isEmpty treats null and "" alike, so
		// both show the no-data string.
		if (TextUtils.isEmpty(text)) {
			text = activity.getString(R.string.coupon_detail_txt_no_data);
		}
		holder.address.setText(text);
		// 电话
		text = store.getDistrict();
		if (TextUtils.isEmpty(text)) {
			text = activity.getString(R.string.coupon_detail_txt_no_data);
		}
		holder.phone.setText(text);
		// 门店距离
		if (store.getStreet() != null) {
			holder.distance.setVisibility(View.VISIBLE);
			holder.distance.setText(store.getStreet());
		} else {
			// Hidden only for null; an empty street string still leaves the distance view visible.
			holder.distance.setVisibility(View.GONE);
		}
		// 设置事件监听
		holder.addressRow.setOnClickListener(new StoreAddressClickListener(this,store));
		// The address listener keeps the entity itself, while the phone listener keeps only the
		// position and looks the store up when tapped.
		holder.phoneRow.setOnClickListener(new StorePhoneClickListener(this, position));
		return convertView;
	}
}
