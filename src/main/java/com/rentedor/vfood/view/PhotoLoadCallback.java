/*
 * Handles the result of a photo page request for MyPhotoActivity. Both outcomes clear the
 * activity's loading flag, remove the loading footer from the list and refresh the adapter. A
 * success appends the page's items to photos and shows the empty view only if photos is still
 * empty afterwards. A failure always shows the empty view with the same getEmptyText text.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.vfood.entity.PagedList;

final class PhotoLoadCallback extends SimpleCallback {
	final MyPhotoActivity activity;

	PhotoLoadCallback(MyPhotoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onError(FrameworkException exception) {
		activity.loading = false;

		// 移除加载中界面，显示错误提示界面
		activity.listView.removeFooterView(activity.footerView);
		activity.adapter.notifyDataSetChanged();
		activity.emptyView.setVisibility(View.VISIBLE);
		activity.emptyView.setText(activity.getEmptyText());
	}

	@Override
	public final void onResult(Object result) {
		PagedList page = (PagedList) result;
		activity.loading = false;
		// Items are appended, never replaced, so the list grows page by page.
		activity.photos.addAll(page.getItems());
		activity.listView.removeFooterView(activity.footerView);
		activity.adapter.notifyDataSetChanged();
		// Checks the whole list, not this page: an empty later page leaves earlier photos showing
		// without the empty view.
		if (activity.photos.size() == 0) {
			activity.emptyView.setVisibility(View.VISIBLE);
			activity.emptyView.setText(activity.getEmptyText());
		}// 列表数据为空，则显示空列表数据提示
	}
}
