/*
 * Applies the result of a CJ coupon list page request to CouponsCJListActivity. On success,
 * element 0 of the response holds the page's entries and element 1 the total count. A refresh
 * first clears the items and resets paging. The page is then appended, hasMore and pageIndex are
 * updated, the empty view or the list is shown, and the adapter is notified. On error it shows the
 * message or removes the loading footer. Both paths broadcast the data-changed intent and update
 * the activity's states.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.util.DateUtil;
import com.rentedor.framework.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载回调
 * 
 */
final class CouponsCJListLoadCallback extends SimpleCallback {
    /**
     * 当前Activity
     */
    final CouponsCJListActivity activity;
    /**
     * True only until the first successful result, so only that result clears the list and records
     * lastRefreshTime.
     */
    private boolean refresh;

    public CouponsCJListLoadCallback(final CouponsCJListActivity activity, final boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onError(final FrameworkException ex) {
        // When not loading more, the error text replaces the list only if nothing is loaded yet.
        // When loading more, only the footer is removed, so the existing rows stay visible.
        if (!activity.loadingMore) {
            activity.progressBarLayout.setVisibility(View.GONE);
            if (activity.items.size() == 0) {
                activity.listView.setVisibility(View.GONE);
                activity.noDataLayout.setVisibility(View.VISIBLE);
                activity.noDataText.setText(activity.toaster.getErrorMessages(ex)[0]);
            } else {
                activity.listView.setVisibility(View.VISIBLE);
                activity.noDataLayout.setVisibility(View.GONE);
            }
        } else {
            activity.listView.setVisibility(View.VISIBLE);
            activity.listView.removeFooterView(activity.footerView);
        }
        activity.sendBroadcast(new Intent("com.rentedor.vfood.refresh.data.after.changed"));
        CouponsCJListActivity.updateRefreshState(activity);
        activity.pullDownView.completeRefresh(activity.lastRefreshTime);
        // Any error marks noMoreData.
        activity.noMoreData = true;
        CouponsCJListActivity.updateListState(activity);
        Logger.debug(ex.getMessage());
        activity.toaster.showError(ex);
    }

    @Override
    public void onResult(final Object obj) {
        Object[] array = (Object[]) obj;
        if (refresh) {
            activity.items.clear();
            activity.pageIndex = 1;
            activity.totalPages = 0;
        }
        List<MapEntity> tmp_jc = (ArrayList<MapEntity>) array[0];
        // totalPages counts loaded entries, not pages. Example: after a refresh, two pages of 10
        // with a total of 25 give 20 < 25, so hasMore stays true and pageIndex moves from 1 to 3.
        activity.totalPages += tmp_jc.size();
        Logger.info("tmpCJCouponList:" + tmp_jc.size() + " loadedSize = " + activity.totalPages);
        activity.offset = (Integer) array[1];
        Logger.debug("totalCount:" + (Integer) array[1]);
        if (activity.totalPages < (Integer) array[1]) {
            activity.hasMore = true;
            activity.pageIndex++;
        } else {
            activity.hasMore = false;
        }
        CouponsCJListActivity.updateListState(activity);
        Logger.info("page:" + activity.pageIndex);
        Logger.info("hasNextPage:" + activity.hasMore);

        // totalPages already includes this page, so zero means the whole loaded list is empty,
        // even though the entries are appended below.
        if (activity.totalPages == 0) {
            activity.progressBarLayout.setVisibility(View.GONE);
            activity.listView.setVisibility(View.GONE);
            activity.noDataLayout.setVisibility(View.VISIBLE);
            activity.noDataText.setText("没有符合该条件的优惠券");

            CouponsCJListActivity.updateListState(activity);
        } else {
            activity.listView.setVisibility(View.VISIBLE);
            activity.noDataLayout.setVisibility(View.GONE);
            activity.listView.removeFooterView(activity.footerView);
        }
        activity.items.addAll(activity.items.size(), tmp_jc);
        activity.adapter.setCouponList(activity.items);
        activity.adapter.notifyDataSetChanged();
        CouponsCJListActivity.updateRefreshState(activity);
        activity.sendBroadcast(new Intent("com.rentedor.vfood.refresh.data.after.changed"));
        if (refresh) {
            refresh = false;
            // Only the refreshing result stamps a new time, and passing it to completeRefresh ends
            // the pull-down refresh.
            activity.lastRefreshTime = DateUtil.formatNow("yyyy-MM-dd HH:mm");
            activity.pullDownView.completeRefresh(activity.lastRefreshTime);
        }
    }
}
