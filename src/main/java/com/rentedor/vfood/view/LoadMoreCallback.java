/*
 * Finishes a next-page request from DishListController. Success appends the page and recomputes
 * the page count; failure resets the footer. showError decides whether a failure also opens a
 * dialog: true for footer taps, false for scroll loads.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.util.MyApplication;
import com.rentedor.vfood.entity.PagedList;

final class LoadMoreCallback extends SimpleCallback
{
    final DishListController owner;
    private boolean showError;

    public LoadMoreCallback(DishListController owner, boolean showError)
    {
        this.owner     = owner;
        this.showError = showError;
    }

    @Override
    public final void onError(FrameworkException apiException)
    {
        owner.loading = false;
        owner.promptText.setText("更多");
        owner.progressBar.setVisibility(View.GONE);

        if (showError)
            new ConfirmDialog(MyApplication.getInstance()).handleError(apiException);
    }

    @Override
    public final void onResult(Object result)
    {
        PagedList pListPage = (PagedList)result;
        owner.currentPage += 1;
        owner.loadState = 2;
        owner.loading   = false;

        int       totalCount = pListPage.getTotalCount();

        // Pages are taken as ten items, so totalPages is the ceiling of totalCount/10: 25 gives 3,
        // 30 gives 3, and 0 gives 0, which makes hasMorePages false.
        if (totalCount % 10 == 0)
            owner.totalPages = (totalCount / 10);
        else {
            owner.totalPages = (totalCount / 10 + 1);
        }

        owner.items.addAll(pListPage.getList());
        owner.adapter.notifyDataSetChanged();
    }
}
