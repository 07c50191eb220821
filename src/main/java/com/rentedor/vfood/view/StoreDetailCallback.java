/*
 * Handles the outcome of the store detail request for StoreDetailActivity. On success it replaces
 * the loading view with the scroll view and hands the store info and the four lists to the
 * activity. On error it shows the error layout in place of both views.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.vfood.entity.StoreDetail;

final class StoreDetailCallback extends SimpleCallback {
    final StoreDetailActivity activity;

    StoreDetailCallback(StoreDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Delegating constructor; the byte argument is ignored.
     */
    StoreDetailCallback(StoreDetailActivity activity, byte marker) {
        this(activity);
    }

    @Override
    public final void onResult(Object result) {
        // The result must be a StoreDetail: its store (getInfo) and the first page of friends,
        // coupons, photos and comments.
        StoreDetail item = (StoreDetail) result;
        activity.loadingLayout.setVisibility(View.GONE);
        activity.scrollView.setVisibility(View.VISIBLE);
        activity.showStoreInfo(item.getInfo());
        activity.showFriends(item.getFriends().getItems());
        activity.showCoupons(item.getCoupons().getItems());
        activity.showPhotos(item.getAlbums().getItems());
        activity.showComments(item.getComments().getItems());
    }

    @Override
    public final void onError(FrameworkException exception) {
        exception.printStackTrace();
        // Removes the comment list's loading footer, then fills the error text with the first
        // message the activity's confirm dialog derives from the exception.
        activity.commentsListView.removeFooterView(activity.loadingFooter);
        activity.errorLayout.setVisibility(View.VISIBLE);
        activity.errorInfoText.setText(activity.confirmDialog.getMessages(exception)[0]);
        activity.scrollView.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.GONE);
    }
}
