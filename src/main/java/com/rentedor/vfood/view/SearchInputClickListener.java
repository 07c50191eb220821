/*
 * Opens SearchMerchantInputActivity for a keyword search, passing the photo and access settings
 * and a type of 2. It waits for the result under request code 1 and uses the push-left transition.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class SearchInputClickListener
    implements android.view.View.OnClickListener
{
    final SelectMerchantActivity activity;

    SearchInputClickListener(SelectMerchantActivity selectmerchantactivity)
    {
        activity = selectmerchantactivity;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(activity, SearchMerchantInputActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("KEY_PHOTO_DIC", activity.photoDic);
        bundle.putString("KEY_ACCESS_TYPE", activity.accessType);
        // Type 2 is a fixed value sent to the search screen, and that screen decides what it
        // selects.
        bundle.putInt("type", 2);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1);
        activity.overridePendingTransition(com.rentedor.vfood.R.anim.push_left_in, com.rentedor.vfood.R.anim.push_left_out);
    }
}
