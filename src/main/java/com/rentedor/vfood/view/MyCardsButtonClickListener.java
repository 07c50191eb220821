/*
 * Opens the member cards screen when the button is tapped: onClick starts MemberCardsActivity from
 * the held activity.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

final class MyCardsButtonClickListener implements View.OnClickListener {
    
    final MyCardActivity activity;
    
    MyCardsButtonClickListener(final MyCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MemberCardsActivity.class);
        activity.startActivity(intent);
    }
}
