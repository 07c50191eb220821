/*
 * Receives the result of a menu page request for the detail pager. On success it appends the
 * page's items to the shared menus list and refreshes the pager, so the new pages appear. On error
 * it passes the exception to the activity's error display. Both paths end the loading-more state
 * and hide the loading view.
 */
package com.rentedor.vfood.view;

import java.util.ArrayList;

import android.view.View;

import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.vfood.entity.MenuItem2;
import com.rentedor.vfood.entity.PagedList;

final class MenuDetailLoadListener extends SimpleCallback {

    final MenuDetailActivity activity;

    MenuDetailLoadListener(MenuDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onResult(final Object result) {
        // The result is expected to be a PagedList; any other type fails this cast.
        PagedList list = (PagedList) result;

        activity.finishLoadingMore();

        ArrayList<MenuItem2> items = list.getItems();
        activity.menus.addAll(items);
        activity.pagerAdapter.notifyDataSetChanged();
        activity.loadingView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onError(final FrameworkException ex) {
        ex.printStackTrace();

        activity.finishLoadingMore();
        activity.loadingView.setVisibility(View.INVISIBLE);

        activity.showError(ex);
    }
}
