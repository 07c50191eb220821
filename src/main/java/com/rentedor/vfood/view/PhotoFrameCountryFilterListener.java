/*
 * Applies the country filter. It moves the selection border to the fourth thumbnail, selects the
 * filter, records frame index 4 and rebuilds the frame.
 */
package com.rentedor.vfood.view;

import android.view.View;

/**
 * 相框设置乡村滤镜监听器
 * 
 * 
 */
final class PhotoFrameCountryFilterListener implements View.OnClickListener
{
	final PhotoFrameSelectActivity act;

	PhotoFrameCountryFilterListener(PhotoFrameSelectActivity activity)
	{
		this.act = activity;
	}

	@Override
	public void onClick(View v)
	{
		// 重置缩略图的边框
		PhotoFrameSelectActivity.moveFramePointer(act, act.frameThumb4);

		PhotoFrameSelectActivity.selectFilter(act, PhotoFilterType.COUNTRY);

		// Set before updateFrame, so that call sees index 4, matching frameThumb4.
		act.frameIndex = 4;

		// 更换图片墙
		PhotoFrameSelectActivity.updateFrame(act);
	}

}
