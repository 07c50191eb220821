/*
 * Handles the pull-down refresh result. Success replaces the whole list with the first page, sets
 * paging to page 1 and scrolls to the top. Failure shows an error, then either falls back to the
 * cache or just completes the pull-down.
 */
package com.rentedor.vfood.view;

import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.util.MyApplication;
import com.rentedor.vfood.entity.PagedList;

final class RefreshCallback extends SimpleCallback
{
    final DishListController owner;

    RefreshCallback(DishListController owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onError(FrameworkException apiException)
    {
        owner.loading = false;

        // totalPages is cleared only when the data source reports its data invalid; otherwise
        // paging can go on over the items already shown.
        if (!owner.dataSource.isDataValid())
        {
            owner.totalPages = 0;
        }

        new ConfirmDialog(MyApplication.getInstance()).handleError(apiException);

        // When nothing is shown, any running cache load is cancelled and a new CacheLoadTask fills
        // the list; otherwise the existing items stay.
        if (owner.items.isEmpty())
        {
            if (owner.loadTask != null)
                owner.loadTask.cancel(true);

            owner.loadTask = new CacheLoadTask(owner, (byte) 0);
            owner.loadTask.execute(new Void[0]);
        }
        else
        {
            owner.onLoadFailed(owner.cursor, owner.dataSource.getCategory());
        }
    }

    @Override
    public final void onResult(Object result)
    {
        PagedList pListPage = (PagedList)result;

        owner.loading = false;
        owner.items.clear();

        int       total = pListPage.getTotalCount();

        owner.items.addAll(pListPage.getList());

        owner.currentPage = 1;

        // Uses the same ceiling as LoadMoreCallback: a total of 47 gives 5 pages.
        if (total % 10 == 0)
            owner.totalPages = (total / 10);
        else {
            owner.totalPages = (total / 10 + 1);
        }

        owner.dataSource.resetState();

        owner.adapter.notifyDataSetChanged();
        owner.listView.setSelection(0);
        owner.loadState = 2;
        owner.cursor = owner.dataSource.getNextCursor();
        owner.onLoadFailed(owner.cursor, owner.dataSource.getCategory());
    }
}
