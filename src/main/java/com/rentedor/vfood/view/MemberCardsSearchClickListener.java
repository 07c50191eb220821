/*
 * Click handler that opens the member card search screen with a plain intent and no extras.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

final class MemberCardsSearchClickListener implements View.OnClickListener {

	final MemberCardsActivity activity;

	MemberCardsSearchClickListener(MemberCardsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {

		Intent intent = new Intent(activity, SearchMemberCardActivity.class);
		activity.startActivity(intent);
	}
}
