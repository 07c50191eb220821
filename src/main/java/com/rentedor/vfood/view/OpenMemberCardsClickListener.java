/*
 * Opens MemberCardsActivity from the card index screen when the attached view is clicked, without
 * adding any extras to the intent.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

final class OpenMemberCardsClickListener implements View.OnClickListener {

    final CardIndexActivity activity;

    OpenMemberCardsClickListener(CardIndexActivity activityView) {
        this.activity = activityView;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, MemberCardsActivity.class);
        activity.startActivity(intent);
    }
}
