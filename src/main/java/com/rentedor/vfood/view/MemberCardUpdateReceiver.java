/*
 * Broadcast receiver that replaces one entry of the member card list with an updated card carried
 * in the intent, then refreshes the adapter. Broadcasts with any other action are ignored.
 */
package com.rentedor.vfood.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.entity.MemberCard;

final class MemberCardUpdateReceiver extends BroadcastReceiver {

	final MemberCardsActivity activity;

	private MemberCardUpdateReceiver(MemberCardsActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is not used; this constructor only delegates to the private one.
	 */
	MemberCardUpdateReceiver(MemberCardsActivity activity, byte b) {
		this(activity);
	}

	@Override
	public final void onReceive(Context context, Intent intent) {

		String action = intent.getAction();

		if (action.equals(MemberCardsActivity.broadcastAction)) {
			Bundle extras = intent.getExtras();
			MemberCard card = (MemberCard) extras.getSerializable(MemberCardsActivity.cardEntityKey);
			// indexOf matches cards through MemberCard.equals, and the result is also kept in the
			// activity's selectedPosition. A result of -1 means the card is not in the list, so
			// nothing is replaced or refreshed.
			activity.selectedPosition = activity.cards.indexOf(card);

			Logger.d("index+++++++" + activity.selectedPosition);

			if (activity.selectedPosition != -1) {
				activity.cards.set(activity.selectedPosition, card);
				activity.adapter.notifyDataSetChanged();
			}
		}
	}
}
