package com.rentedor.vfood.view;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.util.DateUtil;
import com.rentedor.framework.util.Logger;

final class SavePhotoTask extends AsyncTask {

    final CameraActivityNew activity;

    SavePhotoTask(CameraActivityNew activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... objects) {
        // execute(bytes) on this raw task wraps the byte array in an Object[]; only the first is
        // saved.
        byte[][] data = { (byte[]) objects[0] };
        // Names are second-precise, so two saves within one second get the same name.
        String name = DateUtil.formatNow("yyyy-MM-dd_HH-mm-ss");
        name = "VFood_" + name + ".jpg";
        String url = ConfirmDialog.saveImage(data[0], name, Bitmap.CompressFormat.JPEG);
        // insertToMediaStore runs only when saving returned a location, and runs on the background
        // thread.
        if (url != null) {
            CameraActivityNew.insertToMediaStore(activity, url, name);
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object object) {
        // doInBackground always returns null, so this cast always passes null.
        super.onPostExecute((Boolean) object);
        Logger.info("Success to save photo to gallery!!!!!!!!!!!!");
    }
}
