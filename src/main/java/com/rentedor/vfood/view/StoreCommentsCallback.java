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

	/**
	 * On failure, removes the loading footer so it is no longer shown.
	 */
	@Override
	public final void onError(FrameworkException exception) {

		exception.printStackTrace();
        activity.commentListView.removeFooterView(activity.footerLoadingLayout);
	}

    @SuppressWarnings("unchecked")
    @Override
    public final void onResult(Object data) {

        PagedList productsData = (PagedList) data;
        // A null or empty page hides the whole comment section, even if earlier pages were loaded.
        if (productsData != null && productsData.getList().size() != 0) {

            activity.commentSectionLayout.setVisibility(View.VISIBLE);
            activity.commentListView.setVisibility(View.VISIBLE);

            if (!activity.rankEnabled) {

                activity.dividerView.setVisibility(View.GONE);
            }
            // The total shown comes from the page's reported total, not from the size of
            // commentsData.
            activity.commentTotal = productsData.getTotal();
            activity.commentCountText.setText(" (" + activity.commentTotal + ")");

            // Appends the page, so comments accumulate across loads.
            activity.commentsData.addAll(productsData.getList());
            activity.commentsAdapter.setComments(activity.commentsData);
            activity.commentListView.removeFooterView(activity.footerLoadingLayout);
            activity.commentsAdapter.notifyDataSetChanged();

            // Height is recomputed after the data change so every row fits.
            activity.setDynamicHeight(activity.commentListView);
        }
        else {

            activity.commentSectionLayout.setVisibility(View.GONE);
            activity.commentListView.setVisibility(View.GONE);
        }
    }

	StoreCommentsCallback(StoreDetailActivity activity) {
        this.activity = activity;
    }
}
