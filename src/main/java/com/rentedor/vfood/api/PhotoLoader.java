/*
 * Extends UserPhotoService with two jobs. LocalPhotoTask runs under "KEY_FROM_LOCAL" with no
 * arguments, and PhotoUploadTask runs under "user_photo" with a fixed page size of 21.
 */
package com.rentedor.vfood.api;

import com.rentedor.framework.task.Callback;

public final class PhotoLoader extends UserPhotoService {

    public final void loadLocal(Callback wc) {
        execute("KEY_FROM_LOCAL", wc, new LocalPhotoTask(this), (Object[]) null);
    }

    @Override
    public final void getUserPhoto(String vid, String weiboId, int page, Callback wc) {
        String[] params = new String[]{vid, weiboId, String.valueOf(page), String.valueOf(21)};
        execute("user_photo", wc, new PhotoUploadTask(this), (Object[]) params);
    }

}
