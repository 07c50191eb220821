/*
 * Receives the answer to each page request of the comment screen and writes directly into
 * MessageWeiboCommentActivity: comments, totalCount, pageStatus, and the list, empty-state and
 * refresh views. Whether the request succeeds or fails, the loading footer is removed and the
 * pull-down header is closed, so the loading display always ends. WeiboCommentTouchListener
 * reopens paging after a failure.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.util.DateUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api3.PagedResult;

/**
 * 微博评论分页回调：第1页替换列表，其余页追加；全部加载后pageStatus为2
 */
final class WeiboCommentLoadCallback extends SimpleCallback {

    final MessageWeiboCommentActivity activity;

    WeiboCommentLoadCallback(MessageWeiboCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        PagedResult paged = (PagedResult) result;
        // pageIndex must be set before the request starts; a value of 1 marks a first load or a
        // refresh, so the old comments are dropped before the new ones are added.
        if (activity.pageIndex == 1) {
            activity.comments.clear();
        }
        activity.comments.addAll(paged.getItems());
        activity.totalCount = paged.getTotal();
        // For example, 10 comments loaded of a total of 25 gives 1 (more pages to fetch); 25 of
        // 25, or 0 of 0, gives 2.
        activity.pageStatus = activity.comments.size() >= activity.totalCount ? 2 : 1;

        // When no comments remain after the merge, the no-data panel replaces the list; any
        // comment at all brings the list back.
        if (activity.comments.size() == 0) {
            activity.listView.setVisibility(View.GONE);
            activity.noDataLayout.setVisibility(View.VISIBLE);
            activity.noDataText.setText(R.string.comm_txt_no_data);
        } else {
            activity.listView.setVisibility(View.VISIBLE);
            activity.noDataLayout.setVisibility(View.GONE);
        }
        // The footer is removed on every answer, even when it was never attached.
        activity.listView.removeFooterView(activity.footerView);
        activity.pullDownView.completeRefresh(DateUtil.formatNow("yyyy-MM-dd HH:mm"));
        activity.adapter.notifyDataSetChanged();
        // isNetworkRequest is set when offline: the cached comments were shown.
        if (activity.isNetworkRequest) {
            activity.toastHelper.showToast(activity.getString(R.string.comm_no_internet));
        }
    }

    @Override
    public final void onError(FrameworkException exception) {
        // The error text replaces only an empty list; comments already on screen stay, and the
        // failure is reported only through showError.
        if (activity.comments.size() == 0) {
            activity.listView.setVisibility(View.GONE);
            activity.noDataLayout.setVisibility(View.VISIBLE);
            activity.noDataText.setText(activity.toastHelper.getMessages(exception)[0]);
        }
        // Paging stops until the next touch clears loading.
        activity.loading = true;
        // pageStatus goes back to 1 (not everything loaded), so the same page can be asked for
        // again after a touch clears loading.
        activity.pageStatus = 1;
        activity.listView.removeFooterView(activity.footerView);
        activity.pullDownView.completeRefresh(DateUtil.formatNow("yyyy-MM-dd HH:mm"));
        activity.toastHelper.showError(exception);
    }
}
