/*
 * Supplies the pager with one CouponDetailFragment per entry in the activity's pageList, and gives
 * each fragment its position, its PageData and the activity's pageWidth.
 */
package com.rentedor.vfood.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;

final class PageFragmentAdapter extends FragmentPagerAdapter {

    final CouponDetailActivityNew activity;

    public PageFragmentAdapter(CouponDetailActivityNew activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.pageList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return CouponDetailFragment.newInstance(position, (CouponDetailActivityNew.PageData) activity.pageList.get(position), activity.pageWidth);
    }

    /**
     * Returning POSITION_NONE makes the pager re-evaluate every page when notifyDataSetChanged is
     * called, for example after StoreListCallback adds pages.
     */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
