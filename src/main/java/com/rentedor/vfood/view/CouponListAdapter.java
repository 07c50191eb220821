/*
 * Backs the my-coupon ListView with a raw list of MapEntity rows. MyCouponActivityNew's load
 * callbacks swap that list in through setCoupons and then call notifyDataSetChanged. getView fills
 * a new or recycled row from fixed integer keys of the entity, colours the status and attaches a
 * CouponItemClickListener that opens the coupon detail. Items report as disabled, so the
 * ListView's own item selection and click handling is off and taps reach the listener set on each
 * row view.
 */
package com.rentedor.vfood.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rentedor.framework.model.MapEntity;
import com.rentedor.vfood.R;

import java.util.ArrayList;

final class CouponListAdapter extends BaseAdapter {// 优惠券列表适配器

	/**
	 * Supplies resources in getView and is the context each row's click listener uses to start the
	 * detail screen.
	 */
	final MyCouponActivityNew couponActivity;

	@SuppressWarnings("rawtypes")
	private ArrayList coupons;
	private LayoutInflater inflater;

	public CouponListAdapter(MyCouponActivityNew couponActivity, Context context) {
		this.couponActivity = couponActivity;
		inflater = LayoutInflater.from(context);
		coupons = new ArrayList();
	}

	@SuppressWarnings("rawtypes")
	public void setCoupons(ArrayList coupons) {
		this.coupons = coupons;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId both return the position, not the coupon entity.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with a null parent, so the row gets no layout parameters from the ListView.
			// Recycled rows skip this and are refilled below.
			convertView = inflater.inflate(R.layout.my_coupon_list_item, null);
		}
		TextView nameView = (TextView) convertView.findViewById(R.id.tv_coupon_name);
		TextView codeView = (TextView) convertView.findViewById(R.id.tv_coupon_code);
		TextView dateView = (TextView) convertView.findViewById(R.id.tv_coupon_date);
		TextView statusView = (TextView) convertView.findViewById(R.id.tv_coupon_status);
		MapEntity coupon = (MapEntity) coupons.get(position);
		nameView.setText(coupon.getString(11));
		// The code column shows key 4 only when the key is present and its value is non-empty;
		// otherwise it shows a fixed placeholder string.
		if(coupon.containsKey(4) && !TextUtils.isEmpty(coupon.getString(4))){
			codeView.setText(coupon.getString(4));	
		} else {
			codeView.setText("\u65e0");
		}
		dateView.setText(coupon.getString(6));
		final String status = coupon.getString(10);
		// Only status "1" gets its own colour. Every other value shares the other colour, and "2"
		// and "3" also set their labels.
		if ("1".equals(status)) {
			statusView.setText(R.string.my_coupon_txt_no_consumption);
			statusView.setTextColor(couponActivity.getResources().getColor(R.color.my_coupon_status_no_consumption));
		} else {
			if ("2".equals(status)) {
				statusView.setText(R.string.my_coupon_txt_consumed);
			} else if ("3".equals(status)) {
				statusView.setText(R.string.my_coupon_txt_expired);
			}
			statusView.setTextColor(couponActivity.getResources().getColor(R.color.my_coupon_status_others));
		}
		// A new listener is created on every bind and captures this row's entity and status, so a
		// recycled view opens the coupon it currently shows.
		convertView.setOnClickListener(new CouponItemClickListener(this, coupon, status));
		return convertView;
	}
}
