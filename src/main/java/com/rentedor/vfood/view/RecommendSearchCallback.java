/*
 * Replaces the activity's recommended-user list with a PagedList result and switches between the
 * list and a no-result layout. Failures are reported through the activity's confirm dialog.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.vfood.entity.PagedList;

/**
 * 推荐用户搜索回调。
 * 
 * @see SearchRecommendActivity
 */
final class RecommendSearchCallback extends SimpleCallback {

    final SearchRecommendActivity activity;

    RecommendSearchCallback(SearchRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        PagedList list = (PagedList) result;
        // Clearing first makes each result replace earlier ones. On a null or empty result the
        // list stays cleared and is hidden rather than redrawn.
        activity.items.clear();
        if (list.getItems() == null || list.getItems().size() == 0) {
            activity.recommendList.setVisibility(View.GONE);
            activity.noResultLayout.setVisibility(View.VISIBLE);
        } else {
            activity.recommendList.setVisibility(View.VISIBLE);
            activity.noResultLayout.setVisibility(View.GONE);
            // After the clear, inserting at items.size() is an append starting at index 0.
            activity.items.addAll(activity.items.size(), list.getItems());
            activity.recommendAdapter.setItems(activity.items);
            activity.recommendAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onError(FrameworkException e) {
        if (e != null) {
            activity.confirmDialog.showMessage("搜索吃货失败");
        }
        e.printStackTrace();
        activity.confirmDialog.handleError(e);
    }

}
