/*
 * Handles the result of a request for one page of followed users. The footer is removed first,
 * which lets the scroll listener ask for another page. A non-empty page is appended, the page
 * counters are updated and the adapter is refreshed. An empty page or an error hides the list and
 * shows a message.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.vfood.entity.AddressEntity;
import com.rentedor.vfood.entity.PagedList;

final class FollowingLoadCallback extends SimpleCallback {
    final FollowingListActivity activity;

    FollowingLoadCallback(FollowingListActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(Object result) {
        PagedList<AddressEntity> datas = (PagedList<AddressEntity>) result;
        // The footer comes off in both success branches and in onError, so paging is never left
        // blocked.
        activity.listView.removeFooterView(activity.footerLayout);
        // An empty page hides the whole list, even when earlier pages were shown.
        if (datas.getItems().size() == 0) {// 没有数据
            activity.errorLayout.setVisibility(View.VISIBLE);
            activity.listView.setVisibility(View.GONE);
            activity.errorInfo.setText("抱歉，暂无数据");
        } else {
            // Pages of 10 match the request size, and totalPages is the total rounded up. A total
            // of 25 gives 2 + 1 = 3 pages, and 30 gives 3.
            activity.page++;
            if (datas.getTotal() % 10 == 0) {
                activity.totalPages = datas.getTotal() / 10;
            } else {
                activity.totalPages = datas.getTotal() / 10 + 1;
            }
            activity.followings.addAll(datas.getItems());
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(FrameworkException exception) {
        exception.printStackTrace();
        activity.errorLayout.setVisibility(View.VISIBLE);
        activity.listView.removeFooterView(activity.footerLayout);
        activity.listView.setVisibility(View.GONE);
        // Only the first message from the toaster is shown.
        activity.errorInfo.setText(activity.toaster.getErrorMessages(exception)[0]);
    }
}
