/*
 * Receives one page of search results for SearchResultActivity, appending it to the activity's
 * merchant list or replacing the list when clearExisting is true. Both outcomes re-enable the
 * three filter views and remove the loading footer. Failures go to the activity's locator and show
 * an error text.
 */
package com.rentedor.vfood.view;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.vfood.entity.PagedList;

final class SearchResultCallback2 extends SimpleCallback
{
    private boolean clearExisting;
    final SearchResultActivity activity;

    public SearchResultCallback2(SearchResultActivity searchresultactivity, boolean flag)
    {
        activity = searchresultactivity;
        clearExisting = flag;
    }

    @Override
    public final void onError(FrameworkException frameworkexception)
    {
        activity.locator.handle(frameworkexception);
        activity.businessNameView.setEnabled(true);
        activity.cookingStyleView.setEnabled(true);
        activity.styleView.setEnabled(true);
        activity.showError("\u83b7\u53d6\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u91cd\u65b0\u83b7\u53d6");
        activity.resultList.removeFooterView(activity.loadingFooter);
    }

    @Override
    public final void onResult(Object obj)
    {
        PagedList pagedlist = (PagedList)obj;
        activity.businessNameView.setEnabled(true);
        activity.cookingStyleView.setEnabled(true);
        activity.styleView.setEnabled(true);
        if(clearExisting)
            activity.merchants.clear();
        activity.hideError();
        activity.totalCount = pagedlist.getTotalCount();
        // New items go at the end: for example, 20 held plus a page of 20 with totalCount 45 gives
        // 40, so loadState stays 1 and another page can load.
        activity.merchants.addAll(activity.merchants.size(), pagedlist.getItems());
        // Reaching totalCount exactly sets loadState to 2, which marks that every match is held.
        if(activity.merchants.size() == activity.totalCount)
            activity.loadState = 2;
        else
            activity.loadState = 1;
        activity.resultList.removeFooterView(activity.loadingFooter);
        // An empty result shows a message instead of refreshing the adapter, so the adapter keeps
        // its earlier item list.
        if(activity.merchants.size() == 0)
            activity.showError("\u5bf9\u4e0d\u8d77\uff0c\u60a8\u9009\u5b9a\u7684\u6761\u4ef6\u4e0b\u6682\u65e0\u6570\u636e");
        else
        {
            activity.resultAdapter.setItems(activity.merchants);
            activity.resultAdapter.notifyDataSetChanged();
        }
    }
}
