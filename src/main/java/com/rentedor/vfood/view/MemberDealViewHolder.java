/*
 * Holds the views of one deal row, looked up once on inflation and kept as the row's tag. The byte
 * constructor only delegates to the private one.
 */
package com.rentedor.vfood.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

// "流水"项目里的交易列表
final class MemberDealViewHolder {

	final MemberDealListAdapter adapter;

	private MemberDealViewHolder(MemberDealListAdapter adapter) {
		this.adapter = adapter;
	}

	MemberDealViewHolder(MemberDealListAdapter adapter, byte b) {
		this(adapter);
	}

	View viewTop;
	TextView dealTime;
	TextView transCode;
	TextView storeName;
	TextView dealType;
	TextView dealAmount;
	TextView dealBalance;
	Button commentButton;
}
