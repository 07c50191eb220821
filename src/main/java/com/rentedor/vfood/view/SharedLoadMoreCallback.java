/*
 * Handles the result of loading a further page of shared items. It appends the items, switches
 * between the list and the empty text, updates the paging state, removes the loading footer and
 * refreshes the adapter. Errors only show a toast and print the stack trace.
 */
package com.rentedor.vfood.view;

import java.util.List;

import android.view.View;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.entity.SharedItem;

/**
 * @title 刷新UI的回调
 */
public final class SharedLoadMoreCallback extends SimpleCallback{
	final UserSharedActivity activity;
	public SharedLoadMoreCallback(UserSharedActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onError(FrameworkException e) {
		activity.toaster.showError(e);
		e.printStackTrace();
	}

	@Override
	public void onResult(Object arg0) {
		// The result is an array with the page's item list at index 0 and the total count, as an
		// Integer, at index 1.
		Object[] data = (Object[]) arg0;
		activity.totalCount = (Integer) data[1];
		@SuppressWarnings("unchecked")
		List<SharedItem> list_shared = (List<SharedItem>) (data[0]);
		activity.sharedItems.addAll(activity.sharedItems.size(), list_shared);
		Logger.d("local data_list" + activity.sharedItems.size());
		if (activity.sharedItems.size() == 0) {
			activity.sharedList.setVisibility(View.GONE);
			activity.emptyText.setVisibility(View.VISIBLE);
			activity.emptyText.setText(activity.getType());
		} else {
			activity.sharedList.setVisibility(View.VISIBLE);
			activity.emptyText.setVisibility(View.GONE);
		}

		// A page whose size differs from pageSize marks loading as finished (page 2); for example,
		// with a pageSize of 10, 7 new items give page 2 and 10 give page 1.
		if (list_shared.size() != activity.pageSize) // 全部数据加载完毕
			activity.page = 2;
		else
			// 还有未显示的数据
			activity.page = 1;
		activity.sharedList.removeFooterView(activity.loadingFooter);
		activity.sharedAdapter.notifyDataSetChanged();
	}
}
