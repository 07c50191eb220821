/*
 * Opens a screen for a tapped member-card result. A logged-out user, or a logged-in one whose card
 * status is not 2, goes to JoinMemberActivity with the card as company_info and access type 0. A
 * logged-in user with status 2 goes to MemberCardDetailActivity with the card as merchant_info.
 * Both carry the tapped position as position_index.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.entity.MemberCard;

import java.io.Serializable;

/**
 *搜索会员卡结果条目点击回调
 */
final class SearchMemberCardItemClickListener implements AdapterView.OnItemClickListener {

	final SearchMemberCardActivity activity;
	
	SearchMemberCardItemClickListener(SearchMemberCardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position <= activity.cards.size()) {
			Intent intent = new Intent();
			// Login is checked first, so the card status is read only for a logged-in user.
			if (!UserSession.isUserLogined()) {
				intent.setClass(activity, JoinMemberActivity.class);
				intent.putExtra("company_info", (Serializable) activity.cards.get(position));
				intent.putExtra("join_member_access_type", 0);
				intent.putExtra("position_index", position);
			} else {
				if (2 == ((MemberCard) activity.cards.get(position)).getMemberStatus()) {
					intent.setClass(activity, MemberCardDetailActivity.class);
					intent.putExtra("merchant_info", (Serializable) activity.cards.get(position));
					intent.putExtra("position_index", position);
				} else {
					intent.setClass(activity, JoinMemberActivity.class);
					intent.putExtra("company_info", (Serializable) activity.cards.get(position));
					intent.putExtra("join_member_access_type", 0);
					intent.putExtra("position_index", position);
				}

			}
			activity.startActivity(intent);
		}
	}

}
