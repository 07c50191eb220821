/*
 * Receives one page of stores for the coupon store list. On success it advances the page index,
 * appends the page's items, records the total and refreshes the adapter. On error it shows the
 * empty view only when nothing has loaded yet. Both paths first clear the loading state and hide
 * the footer loader.
 */
package com.rentedor.vfood.view;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.vfood.api3.PagedResult;

final class MoreCouponListCallback extends SimpleCallback {

	final MoreCouponUseStoreActivity activity;

	MoreCouponListCallback(MoreCouponUseStoreActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onError(FrameworkException e) {
		MoreCouponUseStoreActivity.resetLoading(activity);
		MoreCouponUseStoreActivity.hideFooterLoading(activity);

		if (activity.stores.isEmpty()) { // 列表为空，显示错误页面
			activity.showEmptyView();
		}

		e.printStackTrace();

		MoreCouponUseStoreActivity.showError(activity, e);
	}

	@Override
	public final void onResult(Object result) {
		PagedResult pagedResult = (PagedResult) result;

		MoreCouponUseStoreActivity.resetLoading(activity);
		MoreCouponUseStoreActivity.hideFooterLoading(activity);

		// Incremented only on success, so after a failure the next load keeps the same page index.
		activity.pageIndex++;

		activity.stores.addAll(pagedResult.getItems());

		activity.totalCount = pagedResult.getTotal();

		activity.listView.removeFooterView(activity.footerView);

		if (activity.stores.isEmpty()) { // 列表为空则显示空的错误布局
			MoreCouponUseStoreActivity.showNoDataView(activity);
		}

		activity.adapter.notifyDataSetChanged();
	}

}
