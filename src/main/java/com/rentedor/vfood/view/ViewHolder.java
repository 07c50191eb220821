/*
 * Caches a member-card row's text and icon views so that MemberCardsAdapter.getView skips
 * findViewById when a row is reused.
 */
package com.rentedor.vfood.view;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {

    TextView merchantNameView;
    TextView activityView;
    TextView ticketView;
    ImageView iconView;
    final MemberCardsAdapter adapter;

    ViewHolder(MemberCardsAdapter adapter) {
        this.adapter = adapter;
    }
}
