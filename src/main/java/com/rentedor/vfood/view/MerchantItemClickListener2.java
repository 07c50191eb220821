/*
 * Handles a tap on a merchant row. It stores that row's id, name and address as the latest
 * merchant and saves them through locationHelper. It then opens PhotoFrameSelectActivity with the
 * photo and access settings plus the store id and name, and waits for a result.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.rentedor.framework.model.MapEntity;

final class MerchantItemClickListener2
    implements android.widget.AdapterView.OnItemClickListener
{
    final SelectMerchantActivity activity;

    MerchantItemClickListener2(SelectMerchantActivity selectmerchantactivity)
    {
        activity = selectmerchantactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Row i's fields are copied into latestMerchant and saved before leaving the screen.
        // PhotoFrameClickListener later reuses that saved merchant.
        activity.latestMerchant.setId(((MapEntity)activity.merchants.get(i)).getString(Integer.valueOf(1)));
        activity.latestMerchant.setName(((MapEntity)activity.merchants.get(i)).getString(Integer.valueOf(2)));
        activity.latestMerchant.setAddress(((MapEntity)activity.merchants.get(i)).getString(8));
        activity.locationHelper.saveStore(activity.latestMerchant);
        Intent intent = new Intent(activity, PhotoFrameSelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("KEY_PHOTO_DIC", activity.photoDic);
        bundle.putString("KEY_ACCESS_TYPE", activity.accessType);
        // Keys 1 and 2 are the same id and name fields just written into latestMerchant, read
        // again from the row.
        bundle.putString("KEY_STORE_ID", ((MapEntity)activity.merchants.get(i)).getString(1));
        bundle.putString("KEY_STORE_NAME", ((MapEntity)activity.merchants.get(i)).getString(2));
        intent.putExtras(bundle);
        // Request code 1 is also used by the photo-frame and search-input listeners, so the code
        // alone does not tell the activity which screen answered.
        activity.startActivityForResult(intent, 1);
        // Replaces the default enter animation with the push-left pair; it must directly follow
        // the start call.
        activity.overridePendingTransition(com.rentedor.vfood.R.anim.push_left_in, com.rentedor.vfood.R.anim.push_left_out);
    }
}
