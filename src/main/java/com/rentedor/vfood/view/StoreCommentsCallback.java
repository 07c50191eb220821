/*
 * Receives one page of store comments as a PagedList. A non-empty page shows the comment section
 * and puts the page's total in commentCountText. It also appends the entries to activity.comments,
 * refreshes commentsAdapter and resizes the list through adjustListHeight. A null or empty page
 * hides the section. An error prints the exception and removes the loading footer.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.vfood.entity.PagedList;

/**
 * 获取评论回调
 */
final class StoreCommentsCallback extends SimpleCallback {

    final StoreDetailActivity activity;

	@Override
	public final void onError(FrameworkException exception) {

		exception.printStackTrace();
        activity.commentsListView.removeFooterView(activity.loadingFooter);
	}

    @SuppressWarnings("unchecked")
    @Override
    public final void onResult(Object data) {

        PagedList productsData = (PagedList) data;
        if (productsData != null && productsData.getList().size() != 0) {

            activity.commentLayout.setVisibility(View.VISIBLE);
            activity.commentsListView.setVisibility(View.VISIBLE);

            // infoDivider is hidden only when the store has no rank; otherwise it is left as it
            // was.
            if (!activity.hasRank) {

                activity.infoDivider.setVisibility(View.GONE);
            }
            // The total shown comes from the page's reported total, not from the size of
            // comments.
            activity.commentCount = productsData.getTotal();
            // For example, a total of 35 is shown as " (35)".
            activity.commentCountText.setText(" (" + activity.commentCount + ")");

            // Pages accumulate: each result is appended after earlier ones, and the adapter is
            // handed that same list.
            activity.comments.addAll(productsData.getList());
            activity.commentsAdapter.setComments(activity.comments);
            activity.commentsListView.removeFooterView(activity.loadingFooter);
            activity.commentsAdapter.notifyDataSetChanged();

            activity.adjustListHeight(activity.commentsListView);
        }
        else {

            activity.commentLayout.setVisibility(View.GONE);
            activity.commentsListView.setVisibility(View.GONE);
        }
    }

	StoreCommentsCallback(StoreDetailActivity activity) {
        this.activity = activity;
    }
}
