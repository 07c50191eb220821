/*
 * Receives the answer to each page request of the system message screen and writes straight into
 * that activity: the messages list, totalCount, loadState, and the list, empty-state and refresh
 * views. Both outcomes remove the loading footer and close the pull-to-refresh header, so every
 * request, answered or failed, ends the loading display. SystemTouchListener is the counterpart
 * that lets paging start again after an error.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.util.DateUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api3.PagedResult;

/**
 * 系统消息分页回调：第1页替换列表，其余页追加；全部加载后loadState为2
 */
final class SystemLoadCallback extends SimpleCallback {

    final MessageSystemActvity activity;

    SystemLoadCallback(MessageSystemActvity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        PagedResult paged = (PagedResult) result;
        // currentPage must be set before the request is started, because it is read only here;
        // page 1 means a first load or refresh, so the old messages are dropped.
        if (activity.currentPage == 1) {
            activity.messages.clear();
        }
        activity.messages.addAll(paged.getItems());
        activity.totalCount = paged.getTotal();
        // For example, 20 loaded of a total of 45 gives 1 (more to fetch); 45 of 45, or 0 of 0,
        // gives 2.
        activity.loadState = activity.messages.size() >= activity.totalCount ? 2 : 1;

        // An empty result after the merge swaps the list for the no-data panel; any message at all
        // brings the list back.
        if (activity.messages.size() == 0) {
            activity.listView.setVisibility(View.GONE);
            activity.noDataLayout.setVisibility(View.VISIBLE);
            activity.noDataText.setText(R.string.comm_txt_no_data);
        } else {
            activity.listView.setVisibility(View.VISIBLE);
            activity.noDataLayout.setVisibility(View.GONE);
        }
        // The footer is removed on every answer; when it is not attached, removeFooterView simply
        // returns false.
        activity.listView.removeFooterView(activity.footerView);
        // The header is closed with the current time, formatted as year-month-day hour:minute.
        activity.pullList.completeRefresh(DateUtil.formatNow("yyyy-MM-dd HH:mm"));
        activity.adapter.notifyDataSetChanged();
        // Offline the cached messages were shown; say why they may be old.
        if (activity.offline) {
            activity.networkChecker.showToast(activity.getString(R.string.comm_no_internet));
        }
    }

    @Override
    public final void onError(FrameworkException exception) {
        // Only an empty list is replaced by the error text; messages already on screen stay, and
        // the error is reported through showError alone.
        if (activity.messages.size() == 0) {
            activity.listView.setVisibility(View.GONE);
            activity.noDataLayout.setVisibility(View.VISIBLE);
            activity.noDataText.setText(activity.networkChecker.getMessages(exception)[0]);
        }
        // Paging stops until the next touch clears loading.
        activity.loading = true;
        // Goes back to 1, the not-everything-loaded value from onResult, so the same page can be
        // asked for again once loading is cleared.
        activity.loadState = 1;
        activity.listView.removeFooterView(activity.footerView);
        activity.pullList.completeRefresh(DateUtil.formatNow("yyyy-MM-dd HH:mm"));
        activity.networkChecker.showError(exception);
    }
}
