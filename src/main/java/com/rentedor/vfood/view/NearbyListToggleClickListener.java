package com.rentedor.vfood.view;

import android.view.View;

/**
 * 面板切换按钮点击事件监听器
 * 
 */
final class NearbyListToggleClickListener implements View.OnClickListener
{
	final NearbyMerchantActivity act;

	NearbyListToggleClickListener( NearbyMerchantActivity activity )
	{
		this.act = activity;
	}

	@Override
	public void onClick( View v )
	{
		// The panel's visibility is the only toggle state. Opening always runs initFilterFragments
		// before showStyleLayout.
		if(act.styleLayout.getVisibility() == View.VISIBLE)
		{
			act.hideStyleLayout();// 收起
		}
		else
		{
			act.initFilterFragments();
			act.showStyleLayout();// 展开
		}
	}
}
