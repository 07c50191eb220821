/*
 * Handles a first-page or fresh load of shared items. When built with refresh true, it clears
 * sharedItems before appending the result. It then switches between the list and the empty text,
 * sets the paging state, removes the loading footer and refreshes the adapter. Errors show a toast
 * and also remove the footer so it is not left in the list.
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
public final class SharedRefreshCallback extends SimpleCallback{
	final UserSharedActivity activity;
	private boolean refresh = false;
	public SharedRefreshCallback(UserSharedActivity activity, boolean refresh){
		this.activity = activity;
		this.refresh = refresh;
	}
	
	@Override
	public void onError(FrameworkException e) {
		activity.toaster.showError(e);
		activity.sharedList.removeFooterView(activity.loadingFooter);
		e.printStackTrace();
	}

	@Override
	public void onResult(Object arg0) {
		// Index 0 holds the item list and index 1 the total count as an Integer, the same layout
		// SharedLoadMoreCallback reads.
		Object[] data = (Object[]) arg0;
		if(refresh){
			if(activity.sharedItems != null){
				activity.sharedItems.clear();
			}
		}
		activity.totalCount = (Integer) data[1];
		@SuppressWarnings("unchecked")
		List<SharedItem> list_shared = (List<SharedItem>) (data[0]);
		activity.sharedItems.addAll(list_shared);
		Logger.d("list_shared===" + activity.sharedItems.size());
		Logger.d("totalCounts" + activity.totalCount);
		Logger.d("currentstat" + activity.page);
		if (activity.sharedItems.size() == 0) {
			activity.sharedList.setVisibility(View.GONE);
			activity.emptyText.setVisibility(View.VISIBLE);
			activity.emptyText.setText(activity.getType());
		} else {
			activity.sharedList.setVisibility(View.VISIBLE);
			activity.emptyText.setVisibility(View.GONE);
		}

		// Paging ends (page 2) only when the list size equals totalCount exactly; for example, 23
		// items out of 23 give page 2, while 20 out of 23 give page 1.
		if (activity.sharedItems.size() == activity.totalCount) // 全部数据加载完毕
			activity.page = 2;
		else
			// 还有未显示的数据
			activity.page = 1;

		activity.sharedList.removeFooterView(activity.loadingFooter);
		activity.sharedAdapter.notifyDataSetChanged();
	}

}
