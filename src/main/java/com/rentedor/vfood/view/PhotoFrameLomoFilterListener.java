/*
 * Applies the LOMO filter. It moves the selection border to the first thumbnail, selects the
 * filter, records frame index 1 and rebuilds the frame.
 */
package com.rentedor.vfood.view;

import android.view.View;

/**
 * 相框设置LOMO滤镜监听器
 * 
 * 
 */
final class PhotoFrameLomoFilterListener implements View.OnClickListener
{
	final PhotoFrameSelectActivity act;

	PhotoFrameLomoFilterListener(PhotoFrameSelectActivity activity)
	{
		this.act = activity;
	}

	@Override
	public void onClick(View v)
	{
		// 重置缩略图的边框
		PhotoFrameSelectActivity.moveFramePointer(act, act.frameThumb1);

		PhotoFrameSelectActivity.selectFilter(act, PhotoFilterType.LOMO);

		// Set before updateFrame, so that call sees index 1, matching frameThumb1.
		act.frameIndex = 1;

		// 更换图片墙
		PhotoFrameSelectActivity.updateFrame(act);
	}

}
