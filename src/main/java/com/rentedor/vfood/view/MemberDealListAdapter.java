/*
 * List adapter for member deal rows. It reads from its own deals reference, which setDeals
 * replaces, and reuses recycled rows through MemberDealViewHolder. It shows the viewTop view only
 * on the first row and binds each deal's fields to text views. The comment button is enabled per
 * deal and gets a new MemberDealCommentClickListener on every bind.
 */
package com.rentedor.vfood.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.rentedor.vfood.R;
import com.rentedor.vfood.entity.CountEntity;

import java.util.ArrayList;

final class MemberDealListAdapter extends BaseAdapter {

	final MemberDealListActivity activity;

	private LayoutInflater inflater = null; // 布局填充器

	private ArrayList<CountEntity> deals = null;

	public MemberDealListAdapter(MemberDealListActivity activity) {
		this.activity = activity;
		inflater = activity.getLayoutInflater();
		// The adapter starts with an empty list, so getCount returns 0 before setDeals is called.
		deals = new ArrayList<CountEntity>();
	}

	public final void setDeals(ArrayList<CountEntity> deals) {
		// Only the reference is stored, so later changes to the passed list appear after
		// notifyDataSetChanged.
		this.deals = deals;
	}

	@Override
	public final int getCount() {
		return deals.size();
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		MemberDealViewHolder holder;

		if (null == convertView) {
			// The byte argument only selects the package-visible constructor.
			holder = new MemberDealViewHolder(this, (byte) 0);
			convertView = inflater.inflate(R.layout.deal_list_item, null);

			holder.viewTop = convertView.findViewById(R.id.viewTop);
			holder.dealTime = (TextView) convertView.findViewById(R.id.txtDealTime);
			holder.transCode = (TextView) convertView.findViewById(R.id.txtTransCode);
			holder.storeName = (TextView) convertView.findViewById(R.id.txtStoreName);
			holder.dealType = (TextView) convertView.findViewById(R.id.txtDealType);
			holder.dealAmount = (TextView) convertView.findViewById(R.id.txtDealAmount);
			holder.dealBalance = (TextView) convertView.findViewById(R.id.txtDealBalance);
			holder.commentButton = (Button) convertView.findViewById(R.id.btnComment);

			convertView.setTag(holder);
		} else {
			holder = (MemberDealViewHolder) convertView.getTag();
		}

		// 最上面的交易
		if (0 == position) {
			// viewTop shows only at position 0. The else branch hides it again, so a recycled
			// first row does not carry it further down the list.
			holder.viewTop.setVisibility(View.VISIBLE);
		} else {
			holder.viewTop.setVisibility(View.GONE);
		}

		CountEntity deal = deals.get(position);
		// 交易时间
		holder.dealTime.setText(deal.getImage());
		// 流水号
		holder.transCode.setText(deal.getTitle());
		// 店面
		holder.storeName.setText(deal.getSubtitle());
		// 交易类型
		holder.dealType.setText(deal.getUrl());
		// 交易金额
		holder.dealAmount.setText(deal.getIcon());
		// 卡余额
		holder.dealBalance.setText(deal.getTag());
		// 评论按钮
		// 该条交易没有被评论过且 有店面信息时为可点击
		if (0 == deal.getCount() && !TextUtils.isEmpty(deal.getNote())) {
			// Both conditions are needed. A non-zero count, or a null or empty note
			// (TextUtils.isEmpty covers both), disables the button and shows the commented label.
			holder.commentButton.setEnabled(true);
			holder.commentButton.setText(activity.getString(R.string.member_deal_comment));
		} else {
			holder.commentButton.setEnabled(false);
			holder.commentButton.setText(activity.getString(R.string.member_deal_commented));
		}

		// A new listener is set on each bind, so a recycled button refers to this row's position
		// and deal rather than the one it showed before.
		holder.commentButton.setOnClickListener(new MemberDealCommentClickListener(this, position, deal));

		return convertView;
	}
}
