/*
 * Records that the recommendation step is done, opens the main screen and closes this one.
 */
package com.rentedor.vfood.view;

import android.view.View;

/**
 * 进入主界面并关闭当前页面的事件监听器
 * 
 * 
 */
final class RecommendPersonLogoutListener implements View.OnClickListener
{
	final RecommendPersonActivity act;

	RecommendPersonLogoutListener( RecommendPersonActivity activity )
	{
		this.act = activity;
	}

	@Override
	public void onClick( View v )
	{
		// Marked before navigating, so it is recorded even though this screen closes right after.
		LaunchPrefs.markRecommended();
		act.toaster.openActivity( MainFrameActivity.class, null );
		act.finish();
	}

}
