/*
 * Dialog item handler that opens CameraActivityNew in share mode, telling it through a Bundle
 * whether the chosen item means camera or gallery.
 */
package com.rentedor.vfood.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

final class CameraOptionClickListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    CameraOptionClickListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int opt) {
        final Intent intent = new Intent(this.activity, CameraActivityNew.class);
        final Bundle bundle = new Bundle();
        bundle.putString("KEY_ACCESS_TYPE", "KEY_ACCESS_TYPE_SHARE");
        // Item 0 maps to the camera and item 1 to the gallery; any other index adds no source
        // type, so only the access type reaches the activity.
        switch (opt) {
            case 0:
                bundle.putString("KEY_PHOTO_SRC_TYPE", "KEY_PHOTO_SRC_TYPE_CAMERA");
                break;
            case 1:
                bundle.putString("KEY_PHOTO_SRC_TYPE", "KEY_PHOTO_SRC_TYPE_GALLERY");
                break;
        }
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
    }
}
