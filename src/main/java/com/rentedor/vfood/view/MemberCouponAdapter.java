/*
 * List adapter that renders the activity's shared coupons list. It reuses recycled rows through
 * MemberCouponViewHolder and fills in the name, code, validity range and a coloured status label
 * for each coupon.
 */
package com.rentedor.vfood.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rentedor.vfood.R;

final class MemberCouponAdapter extends BaseAdapter {

	final MemberCouponActivity activity;

	// 布局填充器
	private LayoutInflater inflater;

	public MemberCouponAdapter(MemberCouponActivity activity) {
		this.activity = activity;
		inflater = activity.getLayoutInflater();
	}

	@Override
	public final int getCount() {
		// The count is read from the activity's list on each call, so the list and
		// notifyDataSetChanged must change together.
		return activity.coupons.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.coupons.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		MemberCouponViewHolder holder;
		if (convertView == null) {
			holder = new MemberCouponViewHolder(this);
			convertView = inflater.inflate(R.layout.member_coupon_list_item, null);

			holder.name = (TextView) convertView.findViewById(R.id.member_coupon_name);
			holder.code = (TextView) convertView.findViewById(R.id.member_coupon_code);
			holder.date = (TextView) convertView.findViewById(R.id.member_coupon_date);
			holder.status = (TextView) convertView.findViewById(R.id.member_coupon_status);

			convertView.setTag(holder);
		} else {
			holder = (MemberCouponViewHolder) convertView.getTag();
		}

		// Every bound field is set on each call, including both the status colour and the text in
		// all three branches, so a recycled row never keeps values from a coupon shown before. Any
		// status other than 0 or 1 takes the last branch.
		holder.name.setText(activity.coupons.get(position).getName());
		holder.code.setText(activity.coupons.get(position).getCode());
		// The start and end dates are joined with 至 into one range string.
		holder.date.setText(activity.coupons.get(position).getStartDate() + "至" + activity.coupons.get(position).getEndDate());
		// 优惠券状态：0：未消费，1：已消费，其他：已过期
		if (activity.coupons.get(position).getStatus() == 0) {
			holder.status.setTextColor(activity.getResources().getColor(R.color.green));
			holder.status.setText("未消费");
		} else if (activity.coupons.get(position).getStatus() == 1) {
			holder.status.setTextColor(activity.getResources().getColor(R.color.gray));
			holder.status.setText("已消费");
		} else {
			holder.status.setTextColor(activity.getResources().getColor(R.color.CouponTime));
			holder.status.setText("已过期");
		}

		return convertView;
	}
}
