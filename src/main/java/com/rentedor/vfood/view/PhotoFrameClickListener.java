/*
 * Opens PhotoFrameSelectActivity for the most recently chosen merchant. It passes the photo and
 * access settings with that merchant's id and name, and waits for a result under request code 1.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class PhotoFrameClickListener
    implements android.view.View.OnClickListener
{
    final SelectMerchantActivity activity;

    PhotoFrameClickListener(SelectMerchantActivity selectmerchantactivity)
    {
        activity = selectmerchantactivity;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(activity, PhotoFrameSelectActivity.class);
        Bundle bundle = new Bundle();
        // photoDic and accessType are passed on unchanged, in the same way the row-click and
        // search-input listeners pass them.
        bundle.putString("KEY_PHOTO_DIC", activity.photoDic);
        bundle.putString("KEY_ACCESS_TYPE", activity.accessType);
        // latestMerchant may be the empty CompanyInfo set by MerchantInfoHandler, so id and name
        // can be empty here.
        bundle.putString("KEY_STORE_ID", activity.latestMerchant.getId());
        bundle.putString("KEY_STORE_NAME", activity.latestMerchant.getName());
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1);
        // Replaces the default enter animation with the push-left pair; it must directly follow
        // the start call.
        activity.overridePendingTransition(com.rentedor.vfood.R.anim.push_left_in, com.rentedor.vfood.R.anim.push_left_out);
    }
}
