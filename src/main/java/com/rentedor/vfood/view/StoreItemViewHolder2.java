/*
 * Caches the child views of one store row so MoreCouponStoreAdapter can refill a recycled row
 * directly.
 */
package com.rentedor.vfood.view;

import android.view.View;
import android.widget.TextView;

final class StoreItemViewHolder2 {

	View paddingTop;

	View paddingBottom;

	TextView storeName;

	TextView address;

	TextView phone;

	TextView distance;

	View locationLayout;

	View phoneLayout;

}
