/*
 * Closes the photo frame screen when its view is clicked.
 */
package com.rentedor.vfood.view;

import android.view.View;

/**
 * 关闭当前页面的点击监听器
 * 
 * 
 */
final class PhotoFrameFinishListener implements View.OnClickListener
{
	final PhotoFrameSelectActivity act;

	/**
	 * Keeps the activity so the click can finish it.
	 */
	PhotoFrameFinishListener(PhotoFrameSelectActivity activity)
	{
		this.act = activity;
	}

	@Override
	public void onClick(View v)
	{
		// Closes the page without running saveAndContinue.
		act.finish();
	}
}
