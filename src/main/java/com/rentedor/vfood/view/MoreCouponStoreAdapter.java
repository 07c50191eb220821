/*
 * Renders the activity's list of store MapEntity records as rows showing name, address, phone and
 * an optional distance. Rows reuse a StoreItemViewHolder2 kept in the view tag. The rows
 * themselves are disabled, so the location and phone areas inside each row carry their own click
 * listeners, which are bound again on every bind.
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

final class MoreCouponStoreAdapter extends BaseAdapter {

	final MoreCouponUseStoreActivity activity;

	private LayoutInflater inflater;

	public MoreCouponStoreAdapter(MoreCouponUseStoreActivity activity) {
		this.activity = activity;
		this.inflater = activity.getLayoutInflater();
	}

	/**
	 * Together with isEnabled returning false, this stops the list from treating rows as
	 * clickable; only their inner areas react.
	 */
	@Override
	public final boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public final int getCount() {
		return activity.stores.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself, not the entity; the record is read from activity.stores.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		StoreItemViewHolder2 holder;

		if (view == null) {
			view = inflater.inflate(R.layout.store_list_item, null);

			holder = new StoreItemViewHolder2();

			holder.paddingTop = view.findViewById(R.id.layout_padding_top);
			holder.paddingBottom = view.findViewById(R.id.layout_padding_bottom);

			holder.storeName = (TextView) view.findViewById(R.id.tv_store_name);
			holder.address = (TextView) view.findViewById(R.id.tv_address);
			holder.phone = (TextView) view.findViewById(R.id.tv_phone);
			holder.distance = (TextView) view.findViewById(R.id.tv_distance);
			holder.locationLayout = view.findViewById(R.id.layout_loc);
			holder.phoneLayout = view.findViewById(R.id.layout_phone);

			view.setTag(holder);
		} else {
			holder = (StoreItemViewHolder2) view.getTag();
		}

		MapEntity entity = activity.stores.get(position);

		holder.storeName.setText(entity.getString(Integer.valueOf(2)));

		// An empty or null address, and likewise a phone number, falls back to the shared no-data
		// string.
		String addressText = entity.getStringAt(3);
		if (TextUtils.isEmpty(addressText)) {
			addressText = activity.getString(R.string.coupon_detail_txt_no_data);
		}
		holder.address.setText(addressText);

		String phoneNumber = entity.getStringAt(4);

		if (TextUtils.isEmpty(phoneNumber)) {
			phoneNumber = activity.getString(R.string.coupon_detail_txt_no_data);
		}

		holder.phone.setText(phoneNumber);

		// With no field 6 the view is GONE, so a recycled row never shows the distance of a store
		// it showed earlier.
		if (entity.has(6)) {
			holder.distance.setVisibility(View.VISIBLE);
			holder.distance.setText(entity.getString(Integer.valueOf(6)));
		} else {
			holder.distance.setVisibility(View.GONE);
		}

		// Fresh listeners on every bind make a recycled row act on its current store; the phone
		// listener keeps only the position and reads the list when tapped.
		holder.locationLayout.setOnClickListener(new StoreLocationClickListener2(this, entity));
		holder.phoneLayout.setOnClickListener(new StorePhoneClickListener2(this, position));

		return view;
	}

	@Override
	public final boolean isEnabled(int position) {
		return false;
	}

}
