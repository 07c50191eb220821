/*
 * Feeds the guide pager one GuideFragment for each entry in GuideActivity.guideImages. The
 * position becomes the fragment's index.
 */
package com.rentedor.vfood.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class GuidePagerAdapter extends FragmentPagerAdapter {
    final GuideActivity activity;

    public GuidePagerAdapter(GuideActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return GuideActivity.guideImages.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Called only when the pager has no fragment for the position. The position goes in as the
        // argument so it survives recreation.
        return GuideFragment.newInstance(position);
    }
}
