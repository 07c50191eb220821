/*
 * Holds the child views of one coupon row, so BrandWeiboCouponAdapter can rebind a recycled row
 * without calling findViewById again.
 */
package com.rentedor.vfood.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class BrandWeiboCouponViewHolder {
	
	final BrandWeiboCouponAdapter adapter;
	ImageView couponImg;
	TextView couponName;
	ImageView couponTypeImg;
	TextView totalUseCountLabel;
	TextView totalUseCount;
	View layout;
	
	BrandWeiboCouponViewHolder(BrandWeiboCouponAdapter adapter) {
		this.adapter = adapter;
	}
	
}
