/*
 * Puts a loaded portrait into its row of the HisWeibo list if that row is visible and the list is
 * not scrolling. Failures are ignored.
 */
package com.rentedor.vfood.view;

import android.view.View;
import android.widget.ImageView;

import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.cache.LoadCallback;
import com.rentedor.vfood.R;

final class HisWeiboImageLoadCallback implements LoadCallback {
    final HisWeiboActivity activity;

    HisWeiboImageLoadCallback(HisWeiboActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ImageRequest request) {
        // The request URL is read as the row position. A value that is not numeric throws
        // NumberFormatException.
        int position = Integer.valueOf(request.getUrl());
        // Headers are not taken into account here, so the position is compared directly with the
        // visible positions.
        if (!activity.isScrolling && position >= activity.listView.getFirstVisiblePosition()
                && position <= activity.listView.getLastVisiblePosition()) {
            // With first visible 2, position 4 is child 2.
            int index = position - activity.listView.getFirstVisiblePosition();
            View itemView = activity.listView.getChildAt(index);
            if (itemView != null) {
                ((ImageView) itemView.findViewById(R.id.img_ItemPortrait)).setImageBitmap(request.getBitmap());
            }
        }
    }

    @Override
    public void onFailure(ImageRequest request) {
    }
}
