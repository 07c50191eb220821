/*
 * Drives paging and image loading for the following list from scroll events. Reaching the bottom
 * adds a footer and requests the next page. The footer doubles as an in-flight guard until
 * FollowingLoadCallback removes it. Scroll state sets activity.loading, which the adapter and the
 * image callback read to hold image work while the list moves.
 */
package com.rentedor.vfood.view;

import android.os.Build;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

final class FollowingListScrollListener implements OnScrollListener {
    final FollowingListActivity activity;

    FollowingListScrollListener(FollowingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Once page reaches totalPages no further page is requested.
        if (activity.page >= activity.totalPages) {// 已经加载全部了
        } else if (firstVisibleItem + visibleItemCount >= totalItemCount) {// 滚动到底部了
            // While the footer is attached a request is already pending, so only one page load
            // runs at a time.
            if (activity.listView.getFooterViewsCount() == 0) {
                activity.listView.addFooterView(activity.footerLayout);
                // Asks for page + 1 in pages of 10. With page 2 and totalPages 5 it requests page
                // 3.
                activity.followingApi.submit(new FollowingLoadCallback(activity), activity.weiboId, "500",
                        String.valueOf(activity.page + 1), String.valueOf(10));
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        boolean scrolling;
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_FLING:
                // On SDK 7 and below a fling counts as not scrolling, so images keep loading.
                if (Build.VERSION.SDK_INT <= 7) {// SDK 7 及以下甩动不视为滑动
                    scrolling = false;
                    break;
                }
                scrolling = true;
                break;
            case OnScrollListener.SCROLL_STATE_IDLE:
                scrolling = false;
                break;
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                scrolling = true;
                break;
            // Any other state returns and leaves activity.loading unchanged.
            default:
                return;
        }
        // When scrolling stops, the adapter refreshes once so getView submits the avatar loads it
        // skipped.
        if (activity.loading != scrolling) {
            if (!scrolling && activity.adapter != null) {// 刷新一次
                activity.adapter.notifyDataSetChanged();
            }
        }
        if (scrolling) {
            // While scrolling, queued image requests are dropped so rows already off screen are
            // not loaded.
            activity.imageLoader.clearQueue();
        }
        activity.loading = scrolling;
    }
}
