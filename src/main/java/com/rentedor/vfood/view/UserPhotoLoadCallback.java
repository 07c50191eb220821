/*
 * Receives pages of a user's photos for the photo list screen. Each callback clears the loading
 * flag, removes the loading footer and shows an empty message when no photos exist. Results update
 * the page counters, append items and refresh the list adapter; errors also show a dialog.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.vfood.entity.PagedList;

final class UserPhotoLoadCallback extends SimpleCallback {
	
    final UserPhotoActivity activity;

    UserPhotoLoadCallback(UserPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(FrameworkException error) {
        error.printStackTrace();
        this.activity.loading = false;
        ConfirmDialog dialog = new ConfirmDialog(this.activity);
        // Checked first because the footer may not be attached at this point.
        if (this.activity.listView.getFooterViewsCount() > 0) {
            this.activity.listView.removeFooterView(this.activity.footerView);
        }
        // The empty text is the first message the dialog derives from the error, and it appears
        // only when nothing has loaded. When photos already exist, the list stays and only the
        // dialog shows.
        if (this.activity.photos.size() == 0) {
            this.activity.emptyView.setVisibility(View.VISIBLE);
            String[] messages = dialog.getMessages(error);
            this.activity.emptyView.setText(messages[0]);
        }
        dialog.showError(error);
    }

    @Override
    public final void onResult(Object returnObj) {
        PagedList pagedList = (PagedList) returnObj;
        this.activity.loading = false;
        int totalCount = pagedList.getTotalCount();
        // This is the ceiling of totalCount over 21; for example, 22 items give 2 pages.
        if (totalCount % 21 == 0) {
        	this.activity.totalPages = totalCount / 21;
        } else {
        	this.activity.totalPages = totalCount / 21 + 1;
        }
        this.activity.currentPage++;
        this.activity.photos.addAll(pagedList.getItems());
        this.activity.listView.removeFooterView(this.activity.footerView);
        this.activity.adapter.notifyDataSetChanged();
        // Checked after appending, so the empty view shows only when this page also brought no
        // items.
        if (this.activity.photos.size() == 0) {
        	this.activity.emptyView.setVisibility(View.VISIBLE);
        	this.activity.emptyView.setText(this.activity.getEmptyText());
        }
    }

}
