/*
 * Holds one merchant row's child views so the adapter finds them once per inflated row and reuses
 * them when the row is recycled.
 */
package com.rentedor.vfood.view;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * UI显示组件缓存类，提升列表滑动流畅度
 * 
 */
final class NearbyMerchantViewHolder
{
	final NearbyMerchantAdapter adapter;

	/**
	 * Filled by NearbyMerchantAdapter.getView right after inflation.
	 */
	ImageView leftImage, arrowImage, couponImage, rankImage, memberImage;
	TextView nameText, distanceText, styleText, costText;
	RatingBar ratingBar;

	private NearbyMerchantViewHolder( NearbyMerchantAdapter adapter )
	{
		this.adapter = adapter;
	}

	/**
	 * The byte value is ignored; it only delegates to the private constructor.
	 */
	NearbyMerchantViewHolder( NearbyMerchantAdapter adapter, byte marker )
	{
		this( adapter );
	}
}
