/*
 * Handles the share-photo button. It logs a click event, then checks that the SD card is writable
 * and has space. Without a writable card, or with too little space, it shows a message dialog.
 * Otherwise it offers a camera-or-gallery choice handled by SharePhotoSourceListener.
 */
package com.rentedor.vfood.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.analytics.tracker.EventTracker;
import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.util.MyApplication;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;

/**
 * 选择分享照片、相机选取按钮
 * 
 * 
 */
final class SharePhotoClickListener implements View.OnClickListener
{
	final NearbyShareActivity act;

	SharePhotoClickListener(NearbyShareActivity activity)
	{
		this.act = activity;
	}

	@Override
	public void onClick(View v)
	{
		// The event is logged on every click, before any storage check.
		EventTracker.onEvent(MyApplication.getContext(), "clickPhotoBtn");

		// An unwritable card stops here, with only the card-needed message shown.
		if (!SystemUtil.isSdCardWritable())
		{
			ConfirmDialog toaster = new ConfirmDialog(this.act);
			toaster.show(this.act.getString(R.string.comm_sdcard_needed));
		}
		else
		{
			// A free size below 1000, in the unit getSdCardAvailableSize returns, shows the
			// card-full message.
			if (SystemUtil.getSdCardAvailableSize() < 1000)
			{
				ConfirmDialog toaster = new ConfirmDialog(this.act);
				toaster.show(this.act.getString(R.string.comm_sdcard_full));
			}

			else
			{
				// 弹出相册或者相机选择提醒
				DialogInterface.OnClickListener photoSource = new SharePhotoSourceListener(this);

				// Order matters: index 0 is the camera and index 1 the gallery, as
				// SharePhotoSourceListener reads them.
				String[] sourceOption = new String[]
				{ "拍照", "选图" };

				new AlertDialog.Builder(this.act).setTitle("分享图片").setItems(sourceOption, photoSource).show();
			}
		}
	}

}
