/*
 * Opens the menu detail screen for the left item of a list row. The row index captured at bind
 * time is doubled to give the item index, so row 3 opens item 6.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.util.Logger;

final class MenuListLeftClickListener implements View.OnClickListener {

    final MenuListAdapter adapter;

    private final int position;

    MenuListLeftClickListener(MenuListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Logger.info("Menu List Click, position=" + position);
        MenuListActivity.openMenuDetail(adapter.activity, position * 2);
    }
}
