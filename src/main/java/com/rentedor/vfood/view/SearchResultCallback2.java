package com.rentedor.vfood.view;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.vfood.entity.PagedList;

/**
 * Handles one page of search results. When clearExisting is true, the earlier results are dropped
 * first; otherwise the new page is appended.
 */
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
        activity.errorHandler.handle(frameworkexception);
        // Filter views are re-enabled on both error and success, so a failed request never leaves
        // them disabled.
        activity.firstFilterView.setEnabled(true);
        activity.secondFilterView.setEnabled(true);
        activity.thirdFilterView.setEnabled(true);
        activity.showMessage("\u83b7\u53d6\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u91cd\u65b0\u83b7\u53d6");
        activity.listView.removeFooterView(activity.footerView);
    }

    @Override
    public final void onResult(Object obj)
    {
        PagedList pagedlist = (PagedList)obj;
        activity.firstFilterView.setEnabled(true);
        activity.secondFilterView.setEnabled(true);
        activity.thirdFilterView.setEnabled(true);
        if(clearExisting)
            activity.results.clear();
        activity.hideLoading();
        // loadState becomes 2 only once the list holds exactly totalCount items; otherwise it is
        // 1.
        activity.totalCount = pagedlist.getTotalCount();
        activity.results.addAll(activity.results.size(), pagedlist.getItems());
        if(activity.results.size() == activity.totalCount)
            activity.loadState = 2;
        else
            activity.loadState = 1;
        activity.listView.removeFooterView(activity.footerView);
        // On an empty list only a message is shown; the adapter is not given new items.
        if(activity.results.size() == 0)
            activity.showMessage("\u5bf9\u4e0d\u8d77\uff0c\u60a8\u9009\u5b9a\u7684\u6761\u4ef6\u4e0b\u6682\u65e0\u6570\u636e");
        else
        {
            activity.adapter.setItems(activity.results);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
