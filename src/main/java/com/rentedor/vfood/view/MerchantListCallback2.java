package com.rentedor.vfood.view;

import java.util.ArrayList;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.vfood.api3.UserSession;

/**
 * Handles one page of merchants. When clearExisting is false the list is emptied first; when it is
 * true the page is appended.
 */
final class MerchantListCallback2 extends SimpleCallback
{
    private boolean clearExisting;
    final SelectMerchantActivity activity;

    public MerchantListCallback2(SelectMerchantActivity selectmerchantactivity, boolean flag)
    {
        activity = selectmerchantactivity;
        clearExisting = flag;
    }

    @Override
    public final void onError(FrameworkException frameworkexception)
    {
        frameworkexception.printStackTrace();
        activity.loading = true;
        activity.merchantList.removeFooterView(activity.loadingFooter);
        // loading stays true until the next ACTION_DOWN on the list. The failure tip appears
        // only when there are no rows to show.
        activity.loadState = 1;
        activity.progressBarLayout.setVisibility(8);
        if(activity.merchants.size() == 0)
            activity.searchResultText.setText("\u52a0\u8f7d\u5931\u8d25");
    }

    @Override
    public final void onResult(Object obj)
    {
        Object[] parts = (Object[])obj;
        // the list is only kept when this flag is set
        if(!clearExisting)
            activity.merchants.clear();
        java.util.ArrayList arraylist = (ArrayList)parts[0];
        // parts[0] is the page and parts[1] the total. Parsing the total throws
        // NumberFormatException if its text is not an integer.
        activity.totalCount = Integer.valueOf(parts[1].toString()).intValue();
        activity.merchants.addAll(activity.merchants.size(), arraylist);
        // Any page shorter than pageSize, including an empty one, sets loadState to 2. A full page
        // sets it to 1.
        if(arraylist.size() != activity.pageSize)
            activity.loadState = 2;
        else
            activity.loadState = 1;
        activity.progressBarLayout.setVisibility(8);
        activity.merchantList.removeFooterView(activity.loadingFooter);
        // Search type 2 (kept in page) shows the GPS city as the tip. Other search types show totalCount, with an
        // extra hint when it is 0.
        if(activity.page == 2)
            activity.searchResultText.setText((new StringBuilder("\u641c\u7d22\u8303\u56f4\uff1a")).append(UserSession.getGpsCityName()).toString());
        else
        if(activity.totalCount == 0)
            activity.searchResultText.setText((new StringBuilder("3km\u8303\u56f4\u5185\u5171\u6709")).append(activity.totalCount).append("\u5bb6\u5546\u5bb6,\u8bf7\u901a\u8fc7\u5173\u952e\u8bcd\u641c\u7d22").toString());
        else
            activity.searchResultText.setText((new StringBuilder("3km\u8303\u56f4\u5185\u5171\u6709")).append(activity.totalCount).append("\u5bb6\u5546\u5bb6").toString());
        activity.merchantAdapter.setMerchants(activity.merchants);
        activity.merchantAdapter.notifyDataSetChanged();
    }
}
