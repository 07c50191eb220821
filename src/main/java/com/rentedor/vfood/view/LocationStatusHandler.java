/*
 * Applies location status messages to SelectMerchantActivity on the handler's thread. Codes 1 and
 * 2 mark a failure, 3 marks locating in progress, and 4 marks success, which reloads the merchant
 * list; any other code is ignored. locateState becomes 3, 1 or 2 for these cases.
 */
package com.rentedor.vfood.view;

import android.os.Handler;
import android.os.Message;

import com.rentedor.vfood.api3.UserSession;

final class LocationStatusHandler extends Handler
{
    final SelectMerchantActivity activity;

    LocationStatusHandler(SelectMerchantActivity selectmerchantactivity)
    {
        activity = selectmerchantactivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch (message.what)
        {
        default:
            return;
        case 1:
            activity.locateState = 3;
            activity.locationText.setText("\u5b9a\u4f4d\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u5b9a\u4f4d\u8bbe\u7f6e");
            // The result text is blanked only when no rows are shown, so a list that is already
            // loaded keeps its text.
            if(activity.merchants.size() == 0)
                activity.searchResultText.setText("");
            activity.merchantList.removeFooterView(activity.loadingFooter);
            return;
        case 2:
            activity.locateState = 3;
            activity.locationText.setText("\u5b9a\u4f4d\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u5b9a\u4f4d\u8bbe\u7f6e");
            if(activity.merchants.size() == 0)
                activity.searchResultText.setText("");
            activity.merchantList.removeFooterView(activity.loadingFooter);
            return;
        case 3:
            activity.locateState = 1;
            activity.locationText.setText("\u5b9a\u4f4d\u4e2d...");
            return;
        case 4:
            // Success breaks out of the switch, so the reload steps below run only for code 4.
            break;
        }
        activity.locateState = 2;
        activity.locationText.setText(UserSession.getCityDetailName());
        // Old rows are cleared and the adapter notified before the new fetch, so merchants from
        // the earlier location are not shown while loading. Paging is reset before
        // loadMerchants(searchMode) runs.
        activity.merchants.clear();
        activity.merchantAdapter.notifyDataSetChanged();
        activity.progressBarLayout.setVisibility(0);
        activity.resetPaging();
        activity.loadMerchants(activity.searchMode);
    }
}
