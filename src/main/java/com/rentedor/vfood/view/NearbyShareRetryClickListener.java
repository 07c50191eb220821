/*
 * Starts locating again when the failed-location view is clicked.
 */
package com.rentedor.vfood.view;

import android.view.View;

/**
 * 定位失败按钮事件监听器
 * 
 */
final class NearbyShareRetryClickListener implements View.OnClickListener
{
	final NearbyShareActivity act;

	NearbyShareRetryClickListener( NearbyShareActivity activity )
	{
		this.act = activity;
	}

	@Override
	public void onClick( View v )
	{
		// The activity's own locating logic runs again; no state is reset here.
		act.startLocating();
	}
}
