/*
 * Returns to the unfiltered photo. It moves the border to the original thumbnail, selects ORIGNAL,
 * records frame index 0 and rebuilds the frame.
 */
package com.rentedor.vfood.view;

import android.view.View;

/**
 * 相框设置原图监听器
 * 
 * 
 */
final class PhotoFrameOriginalFilterListener implements View.OnClickListener
{
	final PhotoFrameSelectActivity act;

	PhotoFrameOriginalFilterListener(PhotoFrameSelectActivity activity)
	{
		this.act = activity;
	}

	@Override
	public void onClick(View v)
	{
		// 重置缩略图的边框
		PhotoFrameSelectActivity.moveFramePointer(act, act.originalView);

		PhotoFrameSelectActivity.selectFilter(act, PhotoFilterType.ORIGNAL);
		// Index 0 stands for the original image; thumbnails 1 to 5 use indexes 1 to 5.
		act.frameIndex = 0;

		// 更换图片墙
		PhotoFrameSelectActivity.updateFrame(act);
	}

}
