/*
 * Opens BindCardActivity from the card index screen when clicked.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

final class BindCardClickListener implements View.OnClickListener {

    final CardIndexNewActivity activity;

    BindCardClickListener(CardIndexNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, BindCardActivity.class);
        // This entry point always passes 0 as bind_card_type, which BindCardActivity reads from
        // the intent.
        intent.putExtra("bind_card_type", 0);
        activity.startActivity(intent);
    }
}
