/*
 * Receives one page of photos for the photo viewer. It appends the items, advances the page
 * counter, recomputes the page count and refreshes the pager. On error it ends the loading state,
 * hides the spinner and shows the error.
 */
package com.rentedor.vfood.view;

import java.util.ArrayList;

import android.view.View;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.vfood.entity.PagedList;

final class PhotoDetailLoadCallback extends SimpleCallback {
    final UserPhotoDetailActivity activity;

    PhotoDetailLoadCallback(UserPhotoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(FrameworkException error) {
        error.printStackTrace();
        // The loading-more state is ended first in both the error path and the result path.
        UserPhotoDetailActivity.finishLoadingMore(this.activity);
        this.activity.loadingView.setVisibility(View.INVISIBLE);
        UserPhotoDetailActivity.showError(this.activity, error);
    }

    @Override
    public final void onResult(Object returnObj) {
        PagedList page = (PagedList) returnObj;
        UserPhotoDetailActivity.finishLoadingMore(this.activity);
        ArrayList newData = page.getItems();
        this.activity.photos.addAll(newData);
        int totalCount = page.getTotalCount();
        this.activity.currentPage++;
        // The page count is the ceiling of totalCount over 21: 42 gives 2, 43 gives 3 and 0 gives
        // 0.
        if(totalCount % 21 == 0) {
        	this.activity.totalPages = totalCount / 21;
        } else {
        	this.activity.totalPages = totalCount / 21 + 1;
        }
        // This is needed after addAll so the pager reads the new count from the grown photos list.
        this.activity.pagerAdapter.notifyDataSetChanged();
        this.activity.loadingView.setVisibility(View.INVISIBLE);
    }

}
