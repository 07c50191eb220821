/*
 * Holds the row views found once when a member card row is inflated. It is stored as the row's tag
 * so that recycled rows skip the lookups.
 */
package com.rentedor.vfood.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 会员卡UI优化参数实体(包装类)
 */
final class MemberCardViewHolder {

	final MemberCardsAdapter2 adapter;

	MemberCardViewHolder(MemberCardsAdapter2 adapter) {
		this.adapter = adapter;
	}

	LinearLayout cardBackground; // 会员卡背景

	ImageView cardIcon; // icon

	TextView merchantName; // 商户名称

	TextView memberCount; // 会员人数
}
