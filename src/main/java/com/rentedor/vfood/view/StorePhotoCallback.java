/*
 * Receives each page of store photos for StorePhotoActivity. Results are appended to the
 * activity's list and shown, and errors are reported. Both paths clear the loading flag and take
 * away the footer.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.vfood.entity.PagedList;

final class StorePhotoCallback extends SimpleCallback {
    final StorePhotoActivity activity;

    StorePhotoCallback(StorePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        PagedList pagedItems = (PagedList) result;
        activity.loading = false;
        activity.totalCount = pagedItems.getTotalCount();
        // Appends rather than replaces, so successive pages build up. The empty notice appears
        // only when the whole combined list is still empty.
        activity.photos.addAll(pagedItems.getItems());
        activity.photoList.removeFooterView(activity.footerView);
        activity.adapter.notifyDataSetChanged();
        if (activity.photos.size() == 0) {
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.emptyView.setText("商家相册目前没有照片");
        }
    }

    @Override
    public final void onError(FrameworkException exception) {
        exception.printStackTrace();
        activity.loading = false;
        ConfirmDialog dialog = new ConfirmDialog(activity.getApplicationContext());
        // Removes the footer only if one is present. The dialog's first message fills the empty
        // notice only when no photos are shown yet, and the dialog is shown in every case.
        if (activity.photoList.getFooterViewsCount() > 0) {
            activity.photoList.removeFooterView(activity.footerView);
        }
        if (activity.photos.size() == 0) {
            String[] messages = dialog.getMessages(exception);
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.emptyView.setText(messages[0]);
        }
        dialog.show(exception);
    }
}
