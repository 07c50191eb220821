/*
 * Continues a capture started by a click. When autofocus succeeds it takes the picture and hands
 * the result to PictureSaveCallback; when it fails it reports the failure and re-enables the
 * gallery button.
 */
package com.rentedor.vfood.view;

import android.hardware.Camera;

final class AutoFocusListener implements Camera.AutoFocusCallback {

    final CaptureClickListener captureClick;

    AutoFocusListener(CaptureClickListener captureClick) {
        this.captureClick = captureClick;
    }

    @Override
    public final void onAutoFocus(boolean result, Camera camera) {
        if (result) {
            captureClick.activity.cameraView.takePicture(new PictureSaveCallback(this));
        } else {
            CameraActivity.onFocusFailed();
            captureClick.activity.galleryButton.setEnabled(true);
        }
    }
}
