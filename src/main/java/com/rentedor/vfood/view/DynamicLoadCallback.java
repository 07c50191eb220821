/*
 * Applies one page of dynamic messages to MessageDynamicActivity. Page 1 replaces the list and
 * ends the pull-to-refresh with the current time; later pages append. Success and error both go
 * through finishLoad first; success then updates the empty-state view and notifies the adapter,
 * while error shows the failure.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.util.DateUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api3.PagedResult;

/**
 * 动态消息分页加载回调。结果为 PagedResult（MapEntity 列表和总数），第一页替换现有数据，其余页追加。
 */
final class DynamicLoadCallback extends SimpleCallback {

    final MessageDynamicActivity activity;

    DynamicLoadCallback(MessageDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        PagedResult page = (PagedResult) result;
        if (activity.currentPage == 1) {
            activity.messages.clear();
        }
        activity.messages.addAll(page.getItems());
        // totalCount is overwritten by each page, so the latest total wins.
        activity.totalCount = page.getTotal();
        finishLoad();
        if (activity.currentPage == 1) {
            activity.pullList.completeRefresh(DateUtil.formatNow("yyyy-MM-dd HH:mm"));
        }
        if (activity.messages.isEmpty()) {
            activity.noDataLayout.setVisibility(View.VISIBLE);
            activity.noDataText.setText("暂无动态");
        } else {
            activity.noDataLayout.setVisibility(View.GONE);
        }
        // 无网络时读取的是本地缓存
        if (activity.offline) {
            activity.networkChecker.showMessage(activity.getString(R.string.comm_no_internet));
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(FrameworkException e) {
        finishLoad();
        // completeRefresh(null) ends the pull gesture after any failed page without setting a new
        // update time.
        activity.pullList.completeRefresh(null);
        if (activity.messages.isEmpty()) {
            activity.noDataLayout.setVisibility(View.VISIBLE);
            // On error the empty-state text is set only when nothing has loaded yet; if rows are
            // already shown, the list stays and only the error message appears.
            activity.noDataText.setText(activity.networkChecker.getErrorMessages(e)[0]);
        }
        activity.networkChecker.showError(e);
    }

    // 结束加载：可再次分页，移除底部加载提示
    private void finishLoad() {
        activity.loadState = 1;
        activity.footerView.setVisibility(View.GONE);
        activity.listView.removeFooterView(activity.footerView);
    }
}
