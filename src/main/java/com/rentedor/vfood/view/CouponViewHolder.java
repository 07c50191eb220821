/*
 * Caches the child views of one coupon row. CouponsAdapter finds each view once per inflated row
 * and then reuses the holder through the row's tag. The adapter fills every view field after
 * construction. The package-visible constructor ignores its byte argument and delegates to the
 * private one.
 */
package com.rentedor.vfood.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * viewholder
 * 
 */
final class CouponViewHolder {

	/**
	 * 当前Adapter..
	 */
	final CouponsAdapter adapter;
	/**
     * 商户图片
     */
	ImageView merchantPic;

    /**
     * 商户名称
     */
	TextView merchantName;

    /**
     * 优惠券名称
     */
	TextView couponName;

    /**
     * 优惠券类型图片
     */
	ImageView couponStylePic;

    /**
     * 参与活动人数
     */
	TextView totalPartake;
	/**
     * 参与活动人数
     */
	TextView totalPartakeNum;
	/**
     * 分割线
     */
    View divider;
	/**
	 * 距离的数值
	 */
	TextView distanceText;
	/**
     * 显示数值的layout
     */
	LinearLayout distanceLayout;
	
	/**
	 * 构造函数..
	 * 
	 * @param adapter
	 */
	private CouponViewHolder(final CouponsAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * 供Adapter调用的构造函数, 第二个参数不使用.
	 * 
	 * @param adapter
	 */
	CouponViewHolder(final CouponsAdapter adapter, final byte unused) {
		this(adapter);
	}
}
