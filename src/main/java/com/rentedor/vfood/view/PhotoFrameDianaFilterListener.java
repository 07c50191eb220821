/*
 * Applies the Diana filter. It moves the selection border to the second thumbnail, selects the
 * filter, records frame index 2 and rebuilds the frame.
 */
package com.rentedor.vfood.view;

import android.view.View;

/**
 * 相框设置戴安娜滤镜监听器
 * 
 * 
 */
final class PhotoFrameDianaFilterListener implements View.OnClickListener
{
	final PhotoFrameSelectActivity act;

	PhotoFrameDianaFilterListener(PhotoFrameSelectActivity activity)
	{
		this.act = activity;
	}

	@Override
	public void onClick(View v)
	{
		// 重置缩略图的边框
		PhotoFrameSelectActivity.moveFramePointer(act, act.frameThumb2);

		PhotoFrameSelectActivity.selectFilter(act, PhotoFilterType.DIANA);

		// Set before updateFrame, so that call sees index 2, matching frameThumb2.
		act.frameIndex = 2;

		// 更换图片墙
		PhotoFrameSelectActivity.updateFrame(act);
	}

}
