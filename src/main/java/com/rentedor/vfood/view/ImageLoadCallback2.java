/*
 * When an image finishes loading for a row on screen, refreshes the comment list; failed loads are
 * ignored.
 */
package com.rentedor.vfood.view;

import android.text.TextUtils;

import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.cache.LoadCallback;

final class ImageLoadCallback2 implements LoadCallback { // NO_UCD
    final CommentDetailActivity activity;

    ImageLoadCallback2(CommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ImageRequest request) {
    }

    @Override
    public void onSuccess(ImageRequest request) {
        String url = request.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The URL's second comma-separated field is the row index, so the URL needs a comma and a
        // number there. For "a,5" with one header and visible positions 3 to 8, the range becomes
        // 2 to 7, and row 5 triggers notifyDataSetChanged.
        int pos = Integer.valueOf(url.split(",")[1]);

        // 仅在加载完成的条目可见时刷新列表
        if (pos >= activity.commentListView.getFirstVisiblePosition()
                - activity.commentListView.getHeaderViewsCount()
                && pos <= activity.commentListView.getLastVisiblePosition()
                        - activity.commentListView.getHeaderViewsCount()) {
            activity.commentAdapter.notifyDataSetChanged();
        }
    }
}
