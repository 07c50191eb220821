/*
 * Holds the views of one two-slot menu list row, so getView can rebind a recycled row without
 * calling findViewById again. The byte constructor argument is unused.
 */
package com.rentedor.vfood.view;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

final class MenuListViewHolder {

    final MenuListAdapter adapter;

    private MenuListViewHolder(MenuListAdapter adapter) {
        this.adapter = adapter;
    }

    MenuListViewHolder(MenuListAdapter adapter, byte marker) {
        this(adapter);
    }

    TextView leftName;
    ImageView leftPic;
    TextView leftPrice;
    FrameLayout leftContainer;

    TextView rightName;
    ImageView rightPic;
    TextView rightPrice;
    FrameLayout rightContainer;
}
