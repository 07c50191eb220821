package com.rentedor.vfood.view;

import android.view.View;

/**
 * 展开后收起面板的点击事件监听器
 * 
 */
final class NearbyRefreshClickListener implements View.OnClickListener
{
	final NearbyMerchantActivity act;

	NearbyRefreshClickListener( NearbyMerchantActivity activity )
	{
		this.act = activity;
	}

	@Override
	public void onClick( View v )
	{
		// showCuisineLayout runs first and hideCuisineLayout last.
		act.showCuisineLayout();// 展开

		act.hideCuisineLayout();// 收起
	}
}
