/*
 * Holds a merchant row's name, address and two layout views, so MerchantListAdapter can rebind a
 * recycled row without looking them up again.
 */
package com.rentedor.vfood.view;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class MerchantViewHolder {
    
    final MerchantListAdapter adapter;
    
    TextView nameView;
    LinearLayout clearHistoryLayout;
    RelativeLayout searchKeyLayout;
    TextView addressView;
    
    MerchantViewHolder(MerchantListAdapter adapter) {
        this.adapter = adapter;
    }
    
}
