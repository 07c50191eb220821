/*
 * Disables CameraActivity's confirm button, then calls its openGallery method when the attached
 * view is clicked.
 */
package com.rentedor.vfood.view;

import android.view.View;

final class RetakeClickListener implements View.OnClickListener {

    final CameraActivity activity;

    RetakeClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.confirmButton.setEnabled(false);
        activity.openGallery();
    }
}
