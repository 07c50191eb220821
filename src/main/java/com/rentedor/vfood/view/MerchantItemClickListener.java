/*
 * Handles a tap on a merchant row. Without network it only shows a toast. Otherwise it records the
 * row's name as a search keyword, saves the chosen store through ShopApi, and opens the
 * photo-frame selection screen for a result, passing the photo directory, access type, store id
 * and store name.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.rentedor.framework.util.SystemUtil;
import com.rentedor.framework.util.ToastUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api3.ShopApi;
import com.rentedor.vfood.entity.CompanyInfo;

/**
 * 商家列表项点击处理监听器。
 * 
 * @see SearchMerchantInputActivity
 */
final class MerchantItemClickListener implements AdapterView.OnItemClickListener {

    final SearchMerchantInputActivity activity;

    MerchantItemClickListener(SearchMerchantInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        if (!SystemUtil.isNetworkAvailable()) {
            ToastUtil.showShort(activity.getString(R.string.comm_no_internet));
        } else {
            // The keyword is saved only when the position lies inside the adapter's list. The
            // store fields below are read from activity.history at the same position, which must
            // then hold at least position + 1 entries.
            if (activity.historyAdapter.getItems().size() > 0 && position < activity.historyAdapter.getItems().size()) {
                String name = activity.historyAdapter.getItems().get(position).getString(2);
                SearchMerchantInputActivity.saveKeyword(name);
            }
            String storeId = activity.history.get(position).getString(1);
            String storeName = activity.history.get(position).getString(2);
            
            // Column 8 is stored as the address, the same column the list adapter shows under the
            // name.
            String address = activity.history.get(position).getString(8);

            CompanyInfo companyInfo = new CompanyInfo();
            companyInfo.setId(storeId);
            companyInfo.setName(storeName);
            companyInfo.setAddress(address);
            new ShopApi().saveStore(companyInfo);

            Intent intent = new Intent(activity, PhotoFrameSelectActivity.class);
            Bundle extras = new Bundle();
            extras.putString("KEY_PHOTO_DIC", activity.photoDir);
            extras.putString("KEY_ACCESS_TYPE", activity.accessType);
            extras.putString("KEY_STORE_ID", storeId);
            extras.putString("KEY_STORE_NAME", storeName);
            intent.putExtras(extras);
            activity.startActivityForResult(intent, 0);
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

}
