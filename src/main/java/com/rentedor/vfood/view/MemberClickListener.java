/*
 * Click handler held by CardIndexActivity that starts MobileBindActivity with a plain Intent; the
 * clicked view is ignored, so one instance can serve several views.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

final class MemberClickListener implements View.OnClickListener {

    final CardIndexActivity activity;

    MemberClickListener(CardIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Joining starts with binding a phone number; no card is passed along.
        Intent intent = new Intent(activity, MobileBindActivity.class);
        activity.startActivity(intent);
    }
}
