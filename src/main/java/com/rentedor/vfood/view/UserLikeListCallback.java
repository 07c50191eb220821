/*
 * Applies one page of the user-like list to UserLikeListActivity. Both paths end the loading state
 * first. Success stores the total, appends the page, drops the footer and redraws; an error drops
 * any footer and reports the failure.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.vfood.entity.PagedList;

final class UserLikeListCallback extends SimpleCallback {

	final UserLikeListActivity activity;

	UserLikeListCallback(UserLikeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object result) {
		PagedList pagedList = (PagedList) result;
		UserLikeListActivity.finishLoading(activity);
		activity.totalCount = pagedList.getTotalCount();
		activity.dataList.addAll(pagedList.getList());

		activity.listView.removeFooterView(activity.footerView);
		activity.adapter.notifyDataSetChanged();
		// The empty text appears only when the whole list is still empty after appending.
		if (activity.dataList.size() == 0) {
			activity.emptyView.setVisibility(View.VISIBLE);
			activity.emptyView.setText("暂无数据");
		}
	}

	@Override
	public void onError(FrameworkException e) {
		e.printStackTrace();
		UserLikeListActivity.finishLoading(activity);
		ConfirmDialog dialog = new ConfirmDialog(activity.getApplicationContext());
		// The first error message fills the empty view only when nothing has loaded yet; the
		// dialog is shown in every case.
		if (activity.listView.getFooterViewsCount() > 0)
			activity.listView.removeFooterView(activity.footerView);
		if (activity.dataList.size() == 0) {
			String array[] = dialog.getErrorMessages(e);
			activity.emptyView.setVisibility(View.VISIBLE);
			activity.emptyView.setText(array[0]);
		}

		dialog.showError(e);
	}

}
