/*
 * Listens for MemberCardsActivity's card-update broadcast and replaces the matching entry in
 * SearchMemberCardActivity's cards list, so the search results show changes made on that screen.
 */
package com.rentedor.vfood.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rentedor.vfood.entity.MemberCard;

final class MemberCardUpdateReceiver2 extends BroadcastReceiver {

	final SearchMemberCardActivity activity;
	
	MemberCardUpdateReceiver2(SearchMemberCardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		//会员卡信息更新了
		if (action.equals(MemberCardsActivity.broadcastAction)) {
			// The extras must hold a MemberCard under cardEntityKey. A missing bundle or card throws
			// here or at getCardId.
			Bundle b = intent.getExtras();
			MemberCard card = (MemberCard) b.getSerializable(MemberCardsActivity.cardEntityKey);
			// Cards are matched by card id. Only the first match is replaced and the adapter
			// refreshed; an id that is not in the list leaves everything unchanged.
			for (int i = 0; i < activity.cards.size(); i++) {
				if (card.getCardId().equals(((MemberCard) activity.cards.get(i)).getCardId())) {
					activity.cards.set(i, card);
					activity.cardAdapter.notifyDataSetChanged();
					break;
				}
			}
		}
	}

}
