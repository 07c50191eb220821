/*
 * Handles each store-page result for ECardUseStoreActivity. Both outcomes hide the footer loader
 * and stop loading. On success, it advances page, appends the items, records the total and
 * refreshes the adapter. On error, it shows the network error only when no stores are loaded yet,
 * then shows the error result.
 */
package com.rentedor.vfood.view;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.vfood.entity.PagedList;

/**
 * 电子会员卡加载门店列表回调
 */
final class ECardStoreLoadCallback extends SimpleCallback {

    /** 上下文 */
    final ECardUseStoreActivity activity;

    ECardStoreLoadCallback(ECardUseStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(FrameworkException error) {

        ECardUseStoreActivity.hideFooterLoading(activity);
        ECardUseStoreActivity.stopLoading(activity);

        // Stores already loaded stay visible, so only an empty list switches to the network error
        // view.
        if (activity.stores.isEmpty()) {
            activity.showNetworkError();
        }

        error.printStackTrace();
        ECardUseStoreActivity.showResult(activity, error);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(Object result) {

        PagedList pagedList = (PagedList) result;

        ECardUseStoreActivity.hideFooterLoading(activity);
        ECardUseStoreActivity.stopLoading(activity);
        // page advances only on success, so a retry after an error asks for the same page again.
        activity.page++;
        activity.stores.addAll(pagedList.getItems());
        activity.total = pagedList.getTotal();

        activity.listView.removeFooterView(activity.footerView);

        // The no-data view is shown only when this result leaves the store list still empty.
        if (activity.stores.isEmpty()) {
            ECardUseStoreActivity.showNoData(activity);
        }

        activity.adapter.notifyDataSetChanged();
    }

}
