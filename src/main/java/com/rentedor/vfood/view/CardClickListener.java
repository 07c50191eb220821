/*
 * Click handler held by CardIndexActivity that starts MyCardActivity from that activity; the
 * clicked view is ignored, so one listener can serve any number of views.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

/**
 * 【我的卡包】点击事件监听器
 */
final class CardClickListener implements View.OnClickListener {

    final CardIndexActivity activity;

    CardClickListener(CardIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Opens the user's own card list with no extras.
        Intent intent = new Intent(activity, MyCardActivity.class);
        activity.startActivity(intent);
    }
}
