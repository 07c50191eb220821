package com.rentedor.vfood.view;

import android.view.View;

/**
 * 展开后收起面板的点击事件监听器
 * 
 */
final class NearbyReloadClickListener implements View.OnClickListener
{
	final NearbyMerchantActivity act;

	NearbyReloadClickListener( NearbyMerchantActivity activity )
	{
		this.act = activity;
	}

	@Override
	public void onClick( View v )
	{
		// showStyleLayout runs first and hideStyleLayout last.
		act.showStyleLayout();// 展开

		act.hideStyleLayout();// 收起
	}
}
