/*
 * Ties one Camera to the life of the preview surface: surfaceCreated opens it and binds it to the
 * holder, surfaceChanged starts the preview, and surfaceDestroyed stops it, releases it and clears
 * the field. autoFocus and takePicture use the field directly, so they may only be called while
 * the surface exists.
 */
package com.rentedor.vfood.widget;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * 相机预览：表面创建时打开摄像头并开始预览，表面销毁时释放摄像头。
 */
public class CameraView extends SurfaceView implements SurfaceHolder.Callback {

    private Camera camera;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        camera = Camera.open();
        try {
            // A failed bind is only printed; the camera stays open, and surfaceChanged still
            // starts the preview.
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // surfaceChanged can arrive more than once, for example on a size change, and startPreview
        // is called each time.
        camera.startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    /**
     * 对焦，结果交给 callback（成功后再拍照）
     */
    public final void autoFocus(Camera.AutoFocusCallback callback) {
        camera.autoFocus(callback);
    }

    /**
     * 拍照，JPEG 数据交给 callback
     */
    public final void takePicture(Camera.PictureCallback callback) {
        camera.takePicture(null, null, callback);
    }
}
