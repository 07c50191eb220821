package com.rentedor.vfood.view;

import android.os.Handler;
import android.os.Message;

import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.entity.CompanyInfo;

final class MerchantInfoHandler extends Handler
{
    final SelectMerchantActivity activity;

    MerchantInfoHandler(SelectMerchantActivity selectmerchantactivity)
    {
        activity = selectmerchantactivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        // Only message 0 is handled; any other what value is ignored.
        super.handleMessage(message);
        switch (message.what)
        {
        default:
            return;

        case 0:
            // If no merchant was saved for this Weibo id, an empty CompanyInfo is stored instead.
            // This keeps latestMerchant non-null for the click listeners that write into it.
            activity.latestMerchant = activity.locationHelper.loadStore(UserSession.getWeiboId());
            if (activity.latestMerchant != null)
            {
                activity.latestMerchantLayout.setVisibility(0);
                activity.latestMerchantName.setText(activity.latestMerchant.getName().toString());
                activity.latestMerchantAddress.setText(activity.latestMerchant.getAddress().toString());
                return;
            } else
            {
                activity.latestMerchant = new CompanyInfo();
                activity.latestMerchantLayout.setVisibility(8);
                return;
            }
        }
    }
}
