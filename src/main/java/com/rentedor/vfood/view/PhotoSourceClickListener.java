/*
 * Handles the choice in the photo source dialog of SharePhotoClickListener2: it starts
 * CameraActivityNew for a result, passing the store id and name, the comment access type and the
 * chosen source.
 */
package com.rentedor.vfood.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

final class PhotoSourceClickListener implements DialogInterface.OnClickListener {

    final SharePhotoClickListener2 dialog;

    PhotoSourceClickListener(SharePhotoClickListener2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(this.dialog.activity, CameraActivityNew.class);
        Bundle args = new Bundle();
        args.putString("KEY_ACCESS_TYPE", "KEY_ACCESS_TYPE_COMMENT");
        args.putString("KEY_STORE_ID", this.dialog.activity.storeId);
        args.putString("KEY_STORE_NAME", this.dialog.activity.storeName);
        // Item 0 selects the camera and item 1 the gallery; any other index adds no source type to
        // the extras.
        switch (which) {
            case 0:
                // 打开摄像头
                args.putString("KEY_PHOTO_SRC_TYPE", "KEY_PHOTO_SRC_TYPE_CAMERA");
                break;
            case 1:
                // 打开相册
                args.putString("KEY_PHOTO_SRC_TYPE", "KEY_PHOTO_SRC_TYPE_GALLERY");
                break;
        }
        intent.putExtras(args);
        // Request code 0 identifies the result returned to the activity.
        this.dialog.activity.startActivityForResult(intent, 0);
    }
}
