/*
 * Routes a tap on a member card row to a screen chosen from the login state and the card's flag.
 * The row position and the card object, read from the activity's shared cards list, travel as
 * intent extras.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api3.UserSession;

final class MemberCardItemClickListener implements AdapterView.OnItemClickListener {

	final MemberCardsActivity activity;

	MemberCardItemClickListener(MemberCardsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Without a logged-in user, every row opens the join screen whatever its flag. The method
		// returns before the flag is read.
		if (!UserSession.isUserLogined()) {
			Intent intent = new Intent(activity, JoinMemberActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("position_index", position);
			bundle.putSerializable("company_info", activity.cards.get(position));
			intent.putExtras(bundle);
			activity.startActivity(intent);
			return;
		}

		int flag = activity.cards.get(position).getFlag();
		Logger.d("flag====" + flag);

		// Flags 0 and 1 open the join screen with the card under "company_info". Flag 2 opens the
		// detail screen with the card under "merchant_info". Any other flag does nothing.
		switch (flag) {
			case 0:
			case 1:
				Intent intent = new Intent(activity, JoinMemberActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("position_index", position);
				bundle.putSerializable("company_info", activity.cards.get(position));
				intent.putExtras(bundle);
				activity.startActivity(intent);
				break;
			case 2:
				Intent intent2 = new Intent(activity, MemberCardDetailActivity.class);
				Bundle bundle2 = new Bundle();
				bundle2.putInt("position_index", position);
				bundle2.putSerializable("merchant_info", activity.cards.get(position));
				intent2.putExtras(bundle2);
				activity.startActivity(intent2);
				break;
		}
	}
}
