/*
 * Opens the city picker when the change-city button is clicked.
 */
package com.rentedor.vfood.view;

import android.view.View;

/**
 * 切换城市按钮事件监听器
 * 
 * 
 */
final class RecommendPersonChangeCityListener implements View.OnClickListener
{
	final RecommendPersonActivity act;

	RecommendPersonChangeCityListener( RecommendPersonActivity activity )
	{
		this.act = activity;
	}

	@Override
	public void onClick( View v )
	{
		// No extras are passed, so the picker starts with its defaults.
		act.toaster.openActivity( ChangecityActivity.class, null );
	}

}
