/*
 * Handles one page of recommended people. On success it shows the list or an empty message,
 * computes the page count in pages of ten, appends items to activity.personList and redraws. On
 * failure it keeps rows already loaded or shows the error text in their place. Both paths remove
 * the loading footer and call RecommendPersonActivity.resetScrolling.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.entity.PagedList;

/**
 * 获取推荐人列表的callback 
 */
final class RecommendPersonLoadCallback extends SimpleCallback {

	/** 所持有的activity */
	final RecommendPersonActivity activity;
	
	/**
	 * 构造函数
	 * @param activity
	 *            activity 
	 */
	RecommendPersonLoadCallback(RecommendPersonActivity activity) {
		this.activity = activity;
	}

	/** 
	 * {@inheritDoc} 
	 */
	@Override
	public final void onResult(Object object) {
		PagedList result = (PagedList) object;
		RecommendPersonActivity.resetScrolling(activity);

		// A total of 0 shows the no-data panel instead of the list.
		if (result.getTotalCount() == 0) {
			activity.listView.setVisibility(View.GONE);
			activity.noDataLayout.setVisibility(View.VISIBLE);
			activity.noDataText.setText("对不起，您选定的城市下暂无数据");
		} else {
			activity.noDataLayout.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
			// currentPage advances only on a non-empty result.
			activity.currentPage++;
			// The total is rounded up to whole pages of ten: 30 gives 3, 25 gives 3, 31 gives 4.
			if (result.getTotalCount() % 10 == 0) {
				activity.pageCount = result.getTotalCount() / 10;
			} else {
				activity.pageCount = result.getTotalCount() / 10 + 1;
			}
			// New items are appended rather than replacing the list, so earlier pages stay, and
			// the adapter receives the same list object.
			activity.personList.addAll(result.getItems());
			activity.adapter.setItems(activity.personList);
			activity.listView.removeFooterView(activity.footerView);
			activity.adapter.notifyDataSetChanged();
		}
	}

	/** 
	 * {@inheritDoc} 
	 */
	@Override
	public final void onError(FrameworkException exception) {
		// With nothing loaded yet, the first message from toaster.getErrorMessages takes the
		// list's place.
		if (activity.personList.size() == 0) {
			activity.listView.setVisibility(View.GONE);
			activity.noDataLayout.setVisibility(View.VISIBLE);
			activity.noDataText.setText(activity.toaster.getErrorMessages(exception)[0]);
		} else {
			activity.listView.setVisibility(View.VISIBLE);
		}
		activity.listView.removeFooterView(activity.footerView);
		// The loading flag is set here before resetScrolling and the error toast.
		activity.loading = true;
		RecommendPersonActivity.resetScrolling(activity);
		Logger.d(exception.getMessage());
		activity.toaster.showError(exception);
	}

}
