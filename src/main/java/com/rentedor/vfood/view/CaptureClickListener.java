/*
 * Starts a photo capture by disabling the gallery button and asking the camera to autofocus.
 * AutoFocusListener then either takes the picture or restores the button.
 */
package com.rentedor.vfood.view;

import android.view.View;

final class CaptureClickListener implements View.OnClickListener {

    final CameraActivity activity;

    CaptureClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.galleryButton.setEnabled(false);
        activity.cameraView.autoFocus(new AutoFocusListener(this));
    }
}
