/*
 * Feeds the detail pager one image fragment per entry in the activity's menus list. The list is
 * read live, so appending items and calling notifyDataSetChanged adds pages.
 */
package com.rentedor.vfood.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.rentedor.vfood.entity.MenuItem2;

final class MenuDetailPagerAdapter extends FragmentPagerAdapter {

    final MenuDetailActivity activity;

    public MenuDetailPagerAdapter(MenuDetailActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return activity.menus.size();
    }

    @Override
    public final Fragment getItem(int position) {
        // Each page gets its item by position and the activity's pageWidth as its maximum image
        // width.
        return MenuDetailImageFragment.newInstance(position, (MenuItem2) activity.menus.get(position), activity.pageWidth);
    }
}
