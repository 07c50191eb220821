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
		// The panel's visibility is the only toggle state. Opening always runs preparePanel before
		// showPanel.
		if(act.panelLayout.getVisibility() == View.VISIBLE)
		{
			act.hidePanel();// 收起
		}
		else
		{
			act.preparePanel();
			act.showPanel();// 展开
		}
	}
}
