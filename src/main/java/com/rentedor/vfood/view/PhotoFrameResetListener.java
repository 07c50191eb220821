/*
 * On click, disables the finish button, then creates and shows the loading dialog before saving
 * and moving on.
 */
package com.rentedor.vfood.view;

import android.view.View;

/**
 * 禁用按钮后依次处理图片的点击监听器
 * 
 * 
 */
final class PhotoFrameResetListener implements View.OnClickListener
{
	final PhotoFrameSelectActivity act;

	PhotoFrameResetListener(PhotoFrameSelectActivity activity)
	{
		this.act = activity;
	}

	@Override
	public void onClick(View v)
	{
		// Disabled first, so the finish button cannot be pressed while the save below runs.
		act.finishButton.setEnabled(false);

		// The dialog is created before showLoadingDialog is called on it.
		PhotoFrameSelectActivity.createLoadingDialog(act);
		PhotoFrameSelectActivity.showLoadingDialog(act);
		PhotoFrameSelectActivity.saveAndContinue(act);
	}

}
