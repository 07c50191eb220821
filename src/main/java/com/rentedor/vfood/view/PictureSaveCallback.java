/*
 * Turns the bytes from the camera into the photo handed to PhotoFrameSelectActivity. It decodes
 * them, crops and rotates the image for the orientation CameraActivity recorded, compresses the
 * result and frees both bitmaps. The compressed bytes travel through the static
 * PhotoFrameSelectActivity.cachedBytes field. Store name, orientation, store id and the
 * add-merchant flag travel in the intent, which is started for result with request code 3022.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;

import com.rentedor.framework.ui.ConfirmDialog;

final class PictureSaveCallback implements Camera.PictureCallback {

    final AutoFocusListener focusCallback;

    PictureSaveCallback(AutoFocusListener focusCallback) {
        this.focusCallback = focusCallback;
    }

    @Override
    public final void onPictureTaken(byte[] data, Camera camera) {
        Bitmap orignalBitmap = ConfirmDialog.decodeBitmap(data);
        Log.v("CameraActivity", "orignalBitmap:" + orignalBitmap.getWidth() + "," + orignalBitmap.getHeight());
        Log.v("CameraActivity", "imgDic:" + focusCallback.captureClick.activity.orientation);
        // The orientation is read when the picture arrives, after autofocus, not when the capture
        // button was pressed.
        Bitmap targetBitmap = CameraActivity.cropAndRotate(orignalBitmap, focusCallback.captureClick.activity.orientation);
        Log.v("CameraActivity", "targetBitmap:" + targetBitmap.getWidth() + "," + targetBitmap.getHeight());
        byte[] bytes = ConfirmDialog.compressBitmap(targetBitmap);

        // Recycling happens only after compressBitmap has finished reading targetBitmap.
        orignalBitmap.recycle();
        targetBitmap.recycle();
        System.gc();

        Bundle bundle = new Bundle();
        bundle.putString("KEY_STORE_NAME", focusCallback.captureClick.activity.storeName);
        bundle.putString("KEY_PHOTO_DIC", focusCallback.captureClick.activity.orientation.toString());
        bundle.putString("KEY_STORE_ID", focusCallback.captureClick.activity.storeId);
        // Cloning gives the static field its own array rather than the one compressBitmap
        // returned.
        PhotoFrameSelectActivity.cachedBytes = bytes.clone();
        bundle.putBoolean("add_merchant", focusCallback.captureClick.activity.addMerchant);
        Intent intent = new Intent(focusCallback.captureClick.activity, PhotoFrameSelectActivity.class);
        intent.putExtras(bundle);
        focusCallback.captureClick.activity.startActivityForResult(intent, 3022);
        // This ends the lock that CaptureClickListener set when the capture began.
        focusCallback.captureClick.activity.galleryButton.setEnabled(true);

    }

}
