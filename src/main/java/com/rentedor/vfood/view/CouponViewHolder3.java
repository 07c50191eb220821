/*
 * Holds the five views of one coupon row so that CouponListAdapter2 can rebind a recycled row
 * without searching it again; the byte constructor only delegates.
 */
package com.rentedor.vfood.view;

import android.widget.ImageView;
import android.widget.TextView;

final class CouponViewHolder3 {
    final CouponListAdapter2 adapter;
    
    ImageView picture;
    
    TextView title;
    
    TextView joinLabel;
    
    TextView joinCount;
    
    ImageView typeIcon;
    
    private CouponViewHolder3(CouponListAdapter2 adapter) {
        this.adapter = adapter;
    }

    CouponViewHolder3(CouponListAdapter2 adapter, byte marker) {
        this(adapter);
    }
}
