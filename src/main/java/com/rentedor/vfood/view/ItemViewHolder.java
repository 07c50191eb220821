/*
 * Caches the child views of one card row for CardSectionAdapter. The constructor sets only the
 * owner, so each view field stays null until other code assigns it.
 */
package com.rentedor.vfood.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ItemViewHolder
{
    TextView addressView;
    TextView distanceView;
    TextView infoView;
    LinearLayout rootLayout;
    TextView scoreView;
    final CardSectionAdapter owner;
    ImageView photoView;
    TextView titleView;

    ItemViewHolder(CardSectionAdapter cardsectionadapter)
    {
        owner = cardsectionadapter;
    }
}
