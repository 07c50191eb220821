/*
 * Starts the camera screen in share mode, with the photo source taken from the chosen dialog item.
 */
package com.rentedor.vfood.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

/**
 * 相片选择设置监听器
 * 
 * 
 */
final class SharePhotoSourceListener implements DialogInterface.OnClickListener
{
	/**
	 * Keeps the button listener to reach its activity for the intent and launch.
	 */
	final SharePhotoClickListener parent;

	SharePhotoSourceListener(SharePhotoClickListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		Intent intent = new Intent(this.parent.act, CameraActivityNew.class);

		Bundle extras = new Bundle();
		// Set for every choice, so the camera screen always opens in share mode.
		extras.putString("KEY_ACCESS_TYPE", "KEY_ACCESS_TYPE_SHARE");

		// Item 0 sets the camera source and item 1 the gallery. Any other value leaves the source
		// key unset and still launches.
		switch (which)
		{
		case 0:

			extras.putString("KEY_PHOTO_SRC_TYPE", "KEY_PHOTO_SRC_TYPE_CAMERA");

			break;

		case 1:

			extras.putString("KEY_PHOTO_SRC_TYPE", "KEY_PHOTO_SRC_TYPE_GALLERY");

			break;
		}

		intent.putExtras(extras);
		// Launched without a result code, so nothing comes back to the share activity.
		this.parent.act.startActivity(intent);
	}

}
