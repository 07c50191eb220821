/*
 * Applies the INSTANT filter. It moves the selection border to the fifth thumbnail, selects the
 * filter, records frame index 5 and rebuilds the frame.
 */
package com.rentedor.vfood.view;

import android.view.View;

/**
 * 相框设置INSTANT滤镜监听器
 * 
 * 
 */
final class PhotoFrameInstantFilterListener implements View.OnClickListener
{
	final PhotoFrameSelectActivity act;

	PhotoFrameInstantFilterListener(PhotoFrameSelectActivity activity)
	{
		this.act = activity;
	}

	@Override
	public void onClick(View v)
	{
		// 重置缩略图的边框
		PhotoFrameSelectActivity.moveFramePointer(act, act.frameThumb5);

		PhotoFrameSelectActivity.selectFilter(act, PhotoFilterType.INSTANT);

		// Set before updateFrame, so that call sees index 5, matching frameThumb5.
		act.frameIndex = 5;

		// 更换图片墙
		PhotoFrameSelectActivity.updateFrame(act);
	}

}
