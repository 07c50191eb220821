/*
 * Opens the member card detail screen for a tapped row. The row position goes under
 * "position_index" and the card at that position in activity.cards goes under "merchant_info".
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

final class MyCardItemClickListener implements AdapterView.OnItemClickListener {

    final MyCardActivity activity;
    
    MyCardItemClickListener(final MyCardActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> listView, View v, int position, long id) {
        // 跳转到会员卡详细
        Intent intent = new Intent(activity, MemberCardDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("position_index", position);
        // The card is cast to Serializable for the bundle, so a card that does not implement it
        // makes the tap fail with a ClassCastException.
        bundle.putSerializable("merchant_info", (Serializable) activity.cards.get(position));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
