/*
 * Applies a shared-list load result to UserLikeSharedActivity. A refresh clears the list first;
 * otherwise the new page is appended. It then stores the total, switches between the list and the
 * empty view, sets loadState and removes the loading footer before redrawing. On error it shows
 * the error and removes the footer, leaving the list and loadState as they were.
 */
package com.rentedor.vfood.view;

import java.util.List;

import android.view.View;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.entity.SharedItem;

public final class SharedListCallback extends SimpleCallback {

	final UserLikeSharedActivity activity;

	private boolean refresh;

	public SharedListCallback(UserLikeSharedActivity activity, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}

	/**
	 * @param result
	 *            返回的数据元组, 第一个元素为结果列表, 第二个元素为数据总量. Object[2]
	 */
	@Override
	public void onResult(Object result) {
		Object[] objects = (Object[]) result;

		// The null check guards only the clear; addAll below still needs sharedList to be
		// non-null.
		if (refresh && activity.sharedList != null)
			activity.sharedList.clear();

		activity.total = (Integer) objects[1];
		List<SharedItem> list = (List<SharedItem>) objects[0];
		activity.sharedList.addAll(list);
		Logger.d("list_shared===" + activity.sharedList.size());

		Logger.d("totalCounts" + activity.total);
		Logger.d("currentstat" + activity.loadState);

		if (activity.sharedList.size() == 0) {
			activity.listView.setVisibility(View.GONE);
			activity.emptyView.setVisibility(View.VISIBLE);
			// With nothing loaded, the list is hidden and the empty view shows the activity's
			// target id as its text.
			activity.emptyView.setText(activity.getTargetId());
		} else {
			activity.listView.setVisibility(View.VISIBLE);
			activity.emptyView.setVisibility(View.GONE);
		}

		// loadState becomes 2 only when the list size equals total exactly. Every other size gives 1.
		if (activity.sharedList.size() == activity.total)
			activity.loadState = 2;
		else
			activity.loadState = 1;

		activity.listView.removeFooterView(activity.footerView);
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onError(FrameworkException e) {
		activity.toaster.showError(e);
		activity.listView.removeFooterView(activity.footerView);

		e.printStackTrace();
	}

}
