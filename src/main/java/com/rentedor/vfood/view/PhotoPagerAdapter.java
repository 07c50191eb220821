/*
 * Supplies one detail page for each photo in the detail activity's list. Each page is a new
 * PhotoDetailFragment2 built from the position, that photo and the activity's detailHeight as its
 * maximum size argument.
 */
package com.rentedor.vfood.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.rentedor.vfood.entity.Photo;

final class PhotoPagerAdapter extends FragmentPagerAdapter {
    final StorePhotoDetailActivity activity;

    public PhotoPagerAdapter(StorePhotoDetailActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return activity.photos.size();
    }

    @Override
    public final Fragment getItem(int position) {
        Photo data = (Photo) activity.photos.get(position);
        return PhotoDetailFragment2.newInstance(position, data, activity.detailHeight);
    }
}
