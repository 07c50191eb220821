/*
 * Pager adapter that builds one photo page for each loaded photo in the activity's photos list, so
 * the page count grows as that list grows.
 */
package com.rentedor.vfood.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.rentedor.vfood.entity.Photo;

final class PhotoDetailPagerAdapter extends FragmentPagerAdapter {
	
	final UserPhotoDetailActivity activity;

	public PhotoDetailPagerAdapter(UserPhotoDetailActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return this.activity.photos.size();
    }

    @Override
    public final Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for positions with no existing fragment. The
        // position becomes the fragment's request key, and the activity's imageHeight is passed as
        // its size limit.
        PhotoDetailFragment fragment = PhotoDetailFragment.newInstance(position, (Photo)this.activity.photos.get(position), this.activity.imageHeight);
        return fragment;
    }

}
