/*
 * Applies the lake filter. It moves the selection border to the third thumbnail, selects the
 * filter, records frame index 3 and rebuilds the frame.
 */
package com.rentedor.vfood.view;

import android.view.View;

/**
 * 相框设置湖泊滤镜监听器
 * 
 * 
 */
final class PhotoFrameLakeFilterListener implements View.OnClickListener
{
	final PhotoFrameSelectActivity act;

	PhotoFrameLakeFilterListener(PhotoFrameSelectActivity activity)
	{
		this.act = activity;
	}

	@Override
	public void onClick(View v)
	{
		// 重置缩略图的边框
		PhotoFrameSelectActivity.moveFramePointer(act, act.frameThumb3);

		PhotoFrameSelectActivity.selectFilter(act, PhotoFilterType.LAKE);
		// Set before updateFrame, so that call sees index 3, matching frameThumb3.
		act.frameIndex = 3;

		// 更换图片墙
		PhotoFrameSelectActivity.updateFrame(act);
	}

}
