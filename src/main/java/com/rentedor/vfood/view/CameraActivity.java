/*
 * Displays a full-screen camera preview, listens to the accelerometer while resumed, and turns a
 * photo picked from the gallery into a fixed-size 600×450 or 450×600 image for
 * PhotoFrameSelectActivity. The gallery request returns to onActivityResult, which resolves the
 * file path, decodes it downsampled, rotates it by its EXIF orientation, scales it to cover the
 * target box and center-crops it. The cropped bytes go into PhotoFrameSelectActivity.cachedBytes,
 * and the store name, store id and add-merchant flag go in the Intent. When that activity returns
 * OK, its result is passed back and this activity finishes. The store fields come from the
 * launching Intent and survive recreation through saved state.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.R;
import com.rentedor.vfood.widget.CameraView;

import java.io.File;
import java.io.IOException;

/**
 * 使用摄像头的Activity
 */
public class CameraActivity extends Activity {
    /** MEMBER============================================================= */
    Orientation orientation = Orientation.IDR_PORT;//默认竖屏
    /**
     * Preview view from the layout; releaseCamera clears its drawing cache on pause.
     */
    CameraView cameraView;
    private SensorManager sensorManager;//重力感应器管理类
    private Sensor sensor;//重力感应器
    private SensorEventListener sensorListener;//重力感应监听
    private Handler handler = new CameraHandler(this);
    float sensorX;
    float sensorY;

    private Button captureButton;
    Button galleryButton;
    Button confirmButton;

    private String accessType;
    String storeName;//商家名称
    String storeId;
    /**
     * Read from the launching extras and forwarded unchanged to PhotoFrameSelectActivity as
     * "add_merchant".
     */
    boolean addMerchant;

    /** OVERRIDE=========================================================== */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView, otherwise Android throws, so this
        // order cannot change.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//  隐藏标题
        // 隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_preview);

        captureButton = (Button) findViewById(R.id.button1);
        galleryButton = (Button) findViewById(R.id.button2);
        confirmButton = (Button) findViewById(R.id.button3);
        cameraView = (CameraView) findViewById(R.id.cameraView);

        // Each listener gets this activity; which listener sits on which layout button is fixed
        // only here.
        captureButton.setOnClickListener(new FinishClickListener2(this));
        confirmButton.setOnClickListener(new RetakeClickListener(this));
        galleryButton.setOnClickListener(new CaptureClickListener(this));

        // 感应器管理器
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // 方向感应监听
        sensorListener = new OrientationListener(this);
        // 方向感应器
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        // The launching Intent must carry extras holding storeName, storeId and add_merchant;
        // getExtras returns a Bundle only when extras exist.
        Bundle bundle = getIntent().getExtras();
        storeName = bundle.getString("storeName");
        storeId = bundle.getString("storeId");
        addMerchant = bundle.getBoolean("add_merchant");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 注册感应器监听
        sensorManager.registerListener(sensorListener, sensor,
                SensorManager.SENSOR_DELAY_UI);
        // Runs on every resume, including the return from the gallery or frame picker, so buttons
        // disabled before leaving become usable again.
        confirmButton.setEnabled(true);
        galleryButton.setEnabled(true);
    }

    @Override
    protected void onPause() {
        // Listener and cache are released before handing pause to the framework.
        releaseCamera();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These keys differ from the Intent extra names ("isAddMerchant" versus "add_merchant")
        // and are read back only by onRestoreInstanceState below.
        outState.putString("accessType", accessType);
        outState.putBoolean("isAddMerchant", addMerchant);
        outState.putString("storeName", storeName);
        outState.putString("storeId", storeId);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        accessType = savedInstanceState.getString("accessType");
        addMerchant = savedInstanceState.getBoolean("isAddMerchant");
        storeName = savedInstanceState.getString("storeName");
        storeId = savedInstanceState.getString("storeId");
    }

    /** android.app.Activity======================================================= */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, and onResume re-enables the buttons afterwards.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Result of the ACTION_GET_CONTENT request sent by openGallery.
                case 3021:
                    Uri galleryImageUri = data.getData();
                    String[] filePathColumn = { MediaStore.Images.Media.DATA };
                    // Resolves the picked content URI to a file path via the MediaStore DATA
                    // column; a null cursor or missing column leaves columnIndex at -1.
                    Cursor cursor = managedQuery(galleryImageUri,
                            filePathColumn, null, null, null);
                    int columnIndex = cursor == null ? -1 : cursor
                            .getColumnIndex(MediaStore.Images.Media.DATA);
                    String imgPath = null;
                    if (columnIndex >= 0 && cursor.moveToFirst()) {
                        imgPath = cursor.getString(columnIndex);
                    }
                    // Without a readable path there is nothing to decode, so the confirm button is
                    // restored and processing stops.
                    if (imgPath == null) {
                        confirmButton.setEnabled(true);
                        break;
                    }
                    File file = new File(imgPath);
                    try {
                        ExifInterface exif = new ExifInterface(imgPath);
                        // Images with no orientation tag are treated as ORIENTATION_NORMAL.
                        int rotateNum = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_NORMAL);
                        // Returns null when the file is missing or decoding runs out of memory.
                        Bitmap bitmap = decodeSampledBitmap(file);
                        if (bitmap == null) {
                            confirmButton.setEnabled(true);
                            break;
                        }
                        
                        Matrix matrix = new Matrix();
                        int x = bitmap.getWidth();
                        int y = bitmap.getHeight();

                        // Picks a 600×450 box when the image is displayed wider than tall,
                        // otherwise 450×600; height keeps 600 unless set to 450.
                        int width, height = 600;
                        float scaleX, scaleY;
                        // Every EXIF value other than undefined, normal and 180° swaps the sides
                        // here, including the flip and transpose values, so a stored-portrait
                        // image counts as landscape.
                        if (rotateNum != ExifInterface.ORIENTATION_UNDEFINED
                                && rotateNum != ExifInterface.ORIENTATION_NORMAL
                                && rotateNum != ExifInterface.ORIENTATION_ROTATE_180) {
                            // 旋转后宽高互换
                            if (x < y) {
                                width = 600;
                                height = 450;
                            } else {
                                width = 450;
                            }
                        } else if (x > y) {
                            width = 600;
                            height = 450;
                        } else {
                            width = 450;
                        }
                        // A quarter turn swaps the sides, so the target is compared with the
                        // rotated ones.
                        final boolean quarter = rotateNum == ExifInterface.ORIENTATION_ROTATE_90
                                || rotateNum == ExifInterface.ORIENTATION_ROTATE_270;
                        scaleX = width * 1f / (quarter ? y : x);
                        scaleY = height * 1f / (quarter ? x : y);
                        // Taking the larger factor makes the scaled image cover the box on both
                        // sides. For a normal 1000×500 decode and a 600×450 box, 0.6 and 0.9 give
                        // 0.9, so the result is 900×450.
                        scaleX = scaleX > scaleY ? scaleX : scaleY;
                        matrix.postScale(scaleX, scaleX);

                        
                        // postRotate follows postScale, so the rotation applies to the already
                        // scaled image.
                        switch (rotateNum) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                matrix.postRotate(90f);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                matrix.postRotate(180f);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                matrix.postRotate(270f);
                                break;
                            default:
                                break;
                        }
                        
                        Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0,
                                bitmap.getWidth(),
                                bitmap.getHeight(),
                                matrix, true);
                        
                        x = bitmap1.getWidth();
                        y = bitmap1.getHeight();
                        Logger.log("width" + x + "height" + y);
                        
                        // Ratios are recomputed against the real rotated size because rounding in
                        // createBitmap can leave it slightly off the planned size.
                        scaleX = width * 1f / x;
                        scaleY = height * 1f / y;
                        
                        Bitmap bitmap2;
                        // A larger height ratio means the image is relatively wider, so it is
                        // cropped horizontally around its center. For 900×450 against 600×450,
                        // 0.667 < 1 gives an x offset of (900-600)/2 = 150.
                        if (scaleY > scaleX) {    	
                            bitmap2 = Bitmap.createBitmap(bitmap1,
                                    (bitmap1.getWidth() - width) / 2, 0,
                                    width,height);
                        } else {
                            bitmap2 = Bitmap.createBitmap(bitmap1, 0,
                                    (bitmap1.getHeight() - height) / 2, width,
                                    height);
                        }
                        
                        // createBitmap can return its source unchanged, so recycling is skipped
                        // when crop and source are the same object.
                        if  (!bitmap2.equals(bitmap1)) {
                        	bitmap1.recycle();
                        }
                        
                        Orientation photoDic = Orientation.IDR_LAND;
                        // The initial IDR_LAND value is always overwritten here, from the final
                        // cropped shape.
                        if (bitmap2.getWidth() > bitmap2.getHeight()) {
                            photoDic = Orientation.IDR_LAND;
                        } else {
                            photoDic = Orientation.IDR_PORT;
                        }
                        
                        if  (!bitmap2.equals(bitmap)) {
                        	bitmap.recycle();
                        }
                        
                        Bundle bundle = new Bundle();
                        // The bitmap is converted to bytes before it is recycled. The copy travels
                        // in a static field rather than the Bundle, so PhotoFrameSelectActivity
                        // must read it from there.
                        byte[] data2 = ConfirmDialog.bitmapToBytes(bitmap2);
                        bitmap2.recycle();
                        bundle.putString("KEY_STORE_NAME", storeName);
                        bundle.putString("KEY_PHOTO_DIC", photoDic.toString());
                        bundle.putString("KEY_STORE_ID", storeId);
                        PhotoFrameSelectActivity.cachedBytes = data2.clone();
                        
                        bundle.putBoolean("add_merchant", addMerchant);
                        Intent intent = new Intent(CameraActivity.this,
                                PhotoFrameSelectActivity.class);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 3022);
                        confirmButton.setEnabled(true);
                    } catch (IOException e) {
                        e.printStackTrace();
                        confirmButton.setEnabled(true);
                    }
                    break;
                case 3022:
                    // Passes the frame picker's result data to this activity's caller, then
                    // control falls into default, which only breaks.
                    setResult(RESULT_OK, data);
                    finish();
                default:
                    break;
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean isHandled = false;
        // Only the first ACTION_DOWN of Back closes with the slide-right animation; key repeats
        // and every other event go to the default dispatch.
        if (event.getRepeatCount() == 0 && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            overridePendingTransition(R.anim.push_right_in,
                    R.anim.push_right_out);
            isHandled = true;
        } else {
            isHandled = super.dispatchKeyEvent(event);
        }
        return isHandled;
    }

    /** METHOD============================================================= */
    /**
     * 注销感应器监听并释放预览缓存
     */
    final void releaseCamera() {
        // Unregisters the listener registered in onResume, so each pause and resume pair stays
        // balanced.
        sensorManager.unregisterListener(sensorListener, sensor);
        cameraView.destroyDrawingCache();
        System.gc();
    }

    /**
     * 自动对焦失败: 只记录日志, 按钮由调用者恢复
     */
    static void onFocusFailed() {
        Logger.warn("autoFocus failed");
    }

    /**
     * Sends request code 3021, which onActivityResult handles; a missing picker app is only
     * logged.
     */
    protected final void openGallery() {
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            Intent.createChooser(intent, "选照片");
            startActivityForResult(intent, 3021);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fits a bitmap into a 450×600 box (IDR_PORT) or a 600×450 box (otherwise), rotating it when
     * its shape disagrees with the box. It then center-crops, recycles the intermediate bitmap and
     * leaves the input to the caller.
     */
    protected static Bitmap cropAndRotate(Bitmap bitmap,
            Orientation photoDic) {
        Matrix matrix = new Matrix();
        Bitmap bitmap2;
        Bitmap bitmap3;
        if (photoDic.equals(Orientation.IDR_PORT)) {
            int x = bitmap.getWidth();
            int y = bitmap.getHeight();
            // Sizes are paired with the unrotated sides: a landscape source gets width 450 against
            // its height and height 600 against its width, because it will be turned 90°.
            int width = 600, height = 450;
            if (x > y) {
                width = 450;
                height = 600;
            }

            float scaleX = width * 1f / y;
            float scaleY = height * 1f / x;
            float scale = scaleX > scaleY ? scaleX : scaleY;
            matrix.postScale(scale, scale);
            // Example: 1600×900 scales by max(450/900, 600/1600) = 0.5 to 800×450, then rotates to
            // 450×800.
            if (x > y) {
                matrix.postRotate(90f);
            }
            bitmap2 = Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.getWidth(),
                    bitmap.getHeight(),
                    matrix, true);
            // The crop is always 450×600. For the 450×800 example, scaleX is not larger, so the y
            // offset is (800-600)/2 = 100.
            if (scaleX > scaleY) {
                bitmap3 = Bitmap.createBitmap(bitmap2,
                        (bitmap2.getWidth() - 450) / 2, 0,
                        450,
                        600);
            } else {
                bitmap3 = Bitmap.createBitmap(bitmap2, 0,
                        (bitmap2.getHeight() - 600) / 2, 450,
                        600);
            }
        } else {
            // The landscape target mirrors the portrait branch, with a 600×450 output and a -90°
            // turn for tall sources.
            int y = bitmap.getHeight();
            int x = bitmap.getWidth();

            int width = 600, height = 450;
            if (y > x) {
                width = 450;
                height = 600;
            }
            float scaleX = width * 1f / x;
            float scaleY = height * 1f / y;
            float scale = scaleX > scaleY ? scaleX : scaleY;
            // 缩放
            matrix.postScale(scale, scale);
            if (y > x) {
                // Example: 900×1600 scales by 0.5 to 450×800, then turns to 800×450. Since 0.5 >
                // 0.375, the crop takes x offset 100 and a 600×450 area.
                matrix.postRotate(-90f);
            }
            bitmap2 = Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.getWidth(),
                    bitmap.getHeight(),
                    matrix, true);
            if (scaleX > scaleY) {
                bitmap3 = Bitmap.createBitmap(bitmap2,
                        (bitmap2.getWidth() - 600) / 2, 0,
                        600,
                        450);
            } else {
                bitmap3 = Bitmap.createBitmap(bitmap2, 0,
                        (bitmap2.getHeight() - 450) / 2, 600,
                        450);
            }
        }

        bitmap2.recycle();
        return bitmap3;
    }

    static int sampleCounter = 0;

    /**
     * Decodes in two passes: first only the bounds, then pixels at a power-of-two sample size.
     * Returns null for a null or missing file or on OutOfMemoryError.
     */
    private static Bitmap decodeSampledBitmap(File file) {
        if (file != null && file.exists()) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeFile allocates no pixels and only fills outWidth
            // and outHeight.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);

            // Tall images are sampled against 450×600 and the rest against 600×450, matching the
            // target boxes used after decoding.
            if (options.outHeight > options.outWidth) {
                options.inSampleSize = computeSampleSize(options, 450,
                        600);
            } else {
                options.inSampleSize = computeSampleSize(options, 600,
                        450);
            }

            options.inJustDecodeBounds = false;

            // Both flags are deprecated in newer Android releases and ignored there.
            options.inInputShareable = true;
            options.inPurgeable = true;
            Bitmap bitmap = null;
            try {
                bitmap = BitmapFactory.decodeFile(file.getPath(), options);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            return bitmap;
        }
        return null;
    }

    /**
     * Counts halvings per side and returns 2 raised to the smaller count. Example: 4000×3000 with
     * 600×450 gives lBound 3 (4000, 2000, 1000) and hBound 2 (1500, 750), so the sample is 4 and
     * the decode is 1000×750.
     */
    private static int computeSampleSize(final BitmapFactory.Options options,
            int minWidth, int minHeight) {
        final double w = options.outWidth;
        final double h = options.outHeight;
        Log.d("CameraActivity", "w=" + w + "h" + h);
        Log.d("CameraActivity", "width" + minWidth + "height" + minHeight);

        int lBound = 0;
        {
            double temp = w;
            while (temp >= minWidth) {
                lBound++;
                temp /= 2;
                Log.d("CameraActivity", "lBound=" + lBound);
            }
        }

        int hBound = 0;
        {
            // Height counting starts from half the height, so hBound is at most one less than a
            // count from the full height would be.
            double temp = h / 2;
            while (temp >= minHeight) {
                hBound++;
                temp /= 2;
                Log.d("CameraActivity", "hBound=" + hBound);
            }
        }

        int finalBound = (lBound > hBound ? hBound : lBound);
        Log.d("CameraActivity", "initialSize" + finalBound);
        // Counts up to 8 become 1<<count, between 1 and 256, while any larger count is replaced by
        // 8 itself.
        if (finalBound <= 8) {
            finalBound = 1 << finalBound;
        } else {
            finalBound = 8;
        }
        Log.d("CameraActivity", "roundedSize" + finalBound);
        return finalBound;
    }
}
