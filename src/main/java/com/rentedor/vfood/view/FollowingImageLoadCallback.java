/*
 * Puts a loaded avatar into its row of the following list, but only if the user is not scrolling
 * and the row is still on screen. The row is found by turning the request's position into a child
 * index of the activity's list view. Failed loads are only logged.
 */
package com.rentedor.vfood.view;

import android.view.View;
import android.widget.ImageView;

import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.cache.LoadCallback;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.R;

final class FollowingImageLoadCallback implements LoadCallback {
    final FollowingListActivity activity;

    FollowingImageLoadCallback(FollowingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ImageRequest request) {
        // The request URL is read as the row's data position. A value that is not numeric throws
        // NumberFormatException.
        int position = Integer.valueOf(request.getUrl());
        // The visible positions count header rows, so the header count is taken off to compare
        // them with data positions. Nothing is drawn while activity.loading is set.
        if (!activity.loading && position >= activity.listView.getFirstVisiblePosition()- activity.listView.getHeaderViewsCount()
                && position <= activity.listView.getLastVisiblePosition()- activity.listView.getHeaderViewsCount()) {
            // With one header and first visible 3, data position 5 gives child index 5 - 3 + 1 =
            // 3.
            int index = position - activity.listView.getFirstVisiblePosition()+ activity.listView.getHeaderViewsCount();
            View itemView = activity.listView.getChildAt(index);
            if (itemView != null) {
                ((ImageView) itemView.findViewById(R.id.img_user_icon)).setImageBitmap(request.getBitmap());
            }
        }
    }

    @Override
    public void onFailure(ImageRequest request) {
        Logger.d("load img failed:" + request.getKey());
    }

}
