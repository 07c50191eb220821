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
        // Opens member card binding with no company id; the bind screen then loads the default
        // company itself.
        Intent intent = new Intent(activity, MemberBindCardActivity.class);
        activity.startActivity(intent);
    }
}
