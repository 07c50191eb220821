/*
 * Holds the child views of one coupon list row, so that CouponsTQListAdapter.getView looks them up
 * once, stores the holder as the row's tag and reuses it when the row view is recycled.
 */
package com.rentedor.vfood.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 优惠券列表项视图缓存对象
 */
final class CouponViewHolder2 {
	
	/**父适配器*/
	final CouponsTQListAdapter adapter;
	
	/**商家头像「ImageView」*/
	ImageView merchantPic;
	/**商家名称「TextView」*/
	TextView merchantName;
	/**优惠券名称「TextView」*/
	TextView couponName;
	/**优惠券类型「ImageView」*/
	ImageView couponStylePic;
	/**参与人数地名称*/
	TextView totalPartake;
	/**参与人数数量*/
	TextView totalPartakeNum;
	/**距离文本框*/
	TextView distanceText;
	
	/**距离LinearLayout*/
	LinearLayout distanceLayout;
	
	/**视图*/
	View itemView;
	
	CouponViewHolder2(CouponsTQListAdapter adapter) {
		
		this.adapter = adapter;
	}

}
