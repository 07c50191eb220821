/*
 * Jumps the share list back to its first item when the button is clicked.
 */
package com.rentedor.vfood.view;

import android.view.View;

/**
 * 滚动到顶按钮事件监听器
 * 
 */
final class NearbyShareScrollTopListener implements View.OnClickListener
{
	final NearbyShareActivity act;

	NearbyShareScrollTopListener(NearbyShareActivity activity)
	{
		this.act = activity;
	}

	@Override
	public void onClick(View v)
	{
		// setSelection(0) moves the list to the top at once, without a scroll animation.
		act.listController.listView.setSelection(0);
	}
}
