/*
 * Applies the result of a menu list page request to the activity. On success it clears the items
 * first when this is the initial load, appends the fetched items and records the total. It then
 * sets loadState from whether every item has arrived, removes the footer and refreshes the
 * adapter; an initial load also moves the list back to the top. On error it sets loadingMore and
 * loadState and passes the exception to the network checker. Unless this was a refresh, it also
 * replaces the list with an error message.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.vfood.R;
import com.rentedor.vfood.entity.PagedList;

final class MenuListLoadListener extends SimpleCallback {

    final MenuListActivity activity;

    /**
     * Fixed at construction; it decides whether an error hides the list.
     */
    private boolean refresh;

    public MenuListLoadListener(MenuListActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onResult(final Object result) {
        PagedList pagedList = (PagedList) result;

        // On the initial load, old items are dropped first, so the new page replaces the list
        // instead of extending it.
        if (activity.initialLoading) {
            activity.menuList.clear();
        }
        activity.totalCount = pagedList.getTotalCount();
        // A total of zero shows the no-data message in place of the list; the returned items are
        // still appended below.
        if (activity.totalCount == 0) {
            activity.listView.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.VISIBLE);
            activity.errorText.setText(activity.getString(R.string.menu_list_no_data));
        }
        activity.menuList.addAll(activity.menuList.size(), pagedList.getItems());
        // loadState becomes 2 once the list holds exactly totalCount items, as with 40 of 40, and
        // 1 otherwise, as with 20 of 40.
        if (activity.menuList.size() == activity.totalCount) {
            activity.loadState = 2;
        } else {
            activity.loadState = 1;
        }
        activity.listView.removeFooterView(activity.footerView);
        // The adapter gets the activity's own list object, so both read the same items.
        activity.menuAdapter.setItems(activity.menuList);
        activity.menuAdapter.notifyDataSetChanged();
        if (activity.initialLoading) {
            MenuListActivity.clearInitialLoading(activity);
            activity.listView.setSelectionAfterHeaderView();
            MenuListAdapter adapter = activity.menuAdapter;
            MenuListAdapter.setListFling();
        }
    }

    @Override
    public final void onError(final FrameworkException ex) {
        activity.loadingMore = true;
        activity.loadState = 1;
        activity.networkChecker.handleError(ex);
        ex.printStackTrace();

        activity.listView.removeFooterView(activity.footerView);
        // A failed refresh keeps the current list visible. Any other failure replaces it with the
        // first message from the network checker.
        if (!refresh) {
            activity.listView.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.VISIBLE);
            String msg = activity.networkChecker.getErrorMessages(ex)[0];
            activity.errorText.setText(msg);
        }
    }
}
