/*
 * Contract that DishListController pulls its data from: loading and saving cache, refresh and
 * paged fetch with their callbacks, cursor and category text, and showing messages. It extends
 * OnScrollListener because the controller forwards scroll events to it.
 */
package com.rentedor.vfood.view;

import android.widget.AbsListView.OnScrollListener;

import com.rentedor.vfood.entity.HomeFollowData;

public abstract interface DishDataSource extends OnScrollListener
{
    public abstract HomeFollowData loadCache();

    public abstract void saveCache(HomeFollowData entity);

    public abstract boolean isDataValid();

    public abstract void refreshData(RefreshCallback callback);

    /**
     * Both callers pass the page number to request and the comment id of the first item currently
     * in the list.
     */
    public abstract void fetchPage(int currentPage, String lastCommentId, LoadMoreCallback callback);

    public abstract String getNextCursor();

    public abstract String getCategory();

    public abstract void showMessage(String message);

    public abstract void resetState();
}
