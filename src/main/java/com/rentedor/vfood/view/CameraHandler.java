/*
 * On message 0, copies the activity's store name, orientation, store id and add-merchant flag into
 * extras. It then releases the camera and opens PhotoFrameSelectActivity for a result. Other
 * message codes are ignored.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * <p>
 * 拍照完成后跳转到相框选择页面
 * 
 */
final class CameraHandler extends Handler {
	final CameraActivity activity;

	CameraHandler(CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle extras;
		Intent intent;
		switch (msg.what) {
		case 0:
			extras = new Bundle();
			extras.putString("KEY_STORE_NAME", activity.storeName);
			extras.putString("KEY_PHOTO_DIC", activity.orientation.toString());
			extras.putString("KEY_STORE_ID", activity.storeId);
			extras.putBoolean("add_merchant", activity.addMerchant);
			intent = new Intent(activity, PhotoFrameSelectActivity.class);
			intent.putExtras(extras);
			// Frees the camera before the next screen starts.
			activity.releaseCamera();
			// The result returns to the activity's onActivityResult under request code 3022.
			activity.startActivityForResult(intent, 3022);
			break;
		default:
			break;
		}
	}
}
