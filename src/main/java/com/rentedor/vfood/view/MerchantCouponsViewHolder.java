/*
 * Keeps the views of one coupon row, so the adapter can rebind a recycled row without looking them
 * up again. The byte constructor argument is unused.
 */
package com.rentedor.vfood.view;

import android.widget.ImageView;
import android.widget.TextView;

final class MerchantCouponsViewHolder {

    final MerchantCouponsAdapter adapter;

    private MerchantCouponsViewHolder(MerchantCouponsAdapter adapter) {
        this.adapter = adapter;
    }

    MerchantCouponsViewHolder(MerchantCouponsAdapter adapter, byte marker) {
        this(adapter);
    }

    ImageView pic;
    ImageView typeImg;
    TextView title;
    TextView joinLabel;
    TextView joinNum;
}
