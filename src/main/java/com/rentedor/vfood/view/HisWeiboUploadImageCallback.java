/*
 * Puts a loaded upload picture into one of the two picture slots of a HisWeibo list row. The
 * request URL holds the target slot's view name and the row's data position, separated by a comma.
 * The bitmap is set only when the row is on screen, the list is not scrolling and the bitmap is
 * usable.
 */
package com.rentedor.vfood.view;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.cache.LoadCallback;
import com.rentedor.vfood.R;

final class HisWeiboUploadImageCallback implements LoadCallback {
    final HisWeiboActivity activity;

    HisWeiboUploadImageCallback(HisWeiboActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ImageRequest request) {
        String url = request.getUrl();
        if (!TextUtils.isEmpty(url)) {
            // The URL must be "name,position" with a number after the comma. For example,
            // "img_upload_pic2,4" means slot 2 of data row 4.
            String[] params = url.split(",");
            int position = Integer.valueOf(params[1]);
            // Header rows are taken off the visible positions to compare them with the data
            // position, and added back to get the child index.
            if (!activity.isScrolling && position >= activity.listView.getFirstVisiblePosition()- activity.listView.getHeaderViewsCount()
                    && position <= activity.listView.getLastVisiblePosition()- activity.listView.getHeaderViewsCount()) {
                int index = position - activity.listView.getFirstVisiblePosition()+ activity.listView.getHeaderViewsCount();
                View itemView = activity.listView.getChildAt(index);
                // Only the two known slot names are drawn. Any other name does nothing.
                if ("img_upload_pic1".equals(params[0])) {
                    Bitmap bitmap = request.getBitmap();
                    // A null or recycled bitmap is skipped, because drawing a recycled bitmap
                    // throws.
                    if (itemView != null && bitmap != null && !bitmap.isRecycled()) {
                        ((ImageView) itemView.findViewById(R.id.img_upload_pic1)).setImageBitmap(bitmap);
                    }
                } else if ("img_upload_pic2".equals(params[0])) {
                    Bitmap bitmap = request.getBitmap();
                    if (itemView != null && bitmap != null && !bitmap.isRecycled()) {
                        ((ImageView) itemView.findViewById(R.id.img_upload_pic2)).setImageBitmap(bitmap);
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(ImageRequest request) {
    }
}
