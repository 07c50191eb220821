/*
 * Opens the add-merchant screen when the button is clicked. It passes the activity's photo
 * directory, access type and current keyword as extras. The screen is started for a result with
 * request code 0 and a left-slide transition.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rentedor.vfood.R;

/**
 * 【添加商家】按钮点击监听器。
 * 
 * @see SearchMerchantInputActivity
 */
final class AddMerchantClickListener implements View.OnClickListener {

    final SearchMerchantInputActivity activity;

    AddMerchantClickListener(SearchMerchantInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, AddMerchantActivity.class);

        Bundle extras = new Bundle();
        extras.putString("KEY_PHOTO_DIC", activity.photoDir);
        extras.putString("KEY_ACCESS_TYPE", activity.accessType);
        // The same keyword is sent twice, once under the store-name key and once under "name".
        extras.putString("KEY_STORE_NAME", activity.keyword);
        extras.putString("name", activity.keyword);
        intent.putExtras(extras);

        activity.startActivityForResult(intent, 0);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

}
