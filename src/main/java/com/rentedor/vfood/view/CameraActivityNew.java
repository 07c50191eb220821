/*
 * Lets the user take or pick a photo and prepares a fixed-size compressed copy of it for the next
 * screen. onCreate starts either the camera, which writes to a temp file on external storage
 * (request 3023), or a gallery chooser (3021), and the static invokState keeps a recreated
 * instance from launching it again. onActivityResult decodes the image downsampled, rotates it by
 * its EXIF orientation, scales and centre-crops it to 600x450 or 450x600, compresses it with
 * ConfirmDialog.compress and saves the bytes under TEMP_FOOD_IMG in ContextFileStore. It then
 * opens SelectMerchantActivity (3024) for the share access type or PhotoFrameSelectActivity (3022)
 * otherwise, and passes an OK 3022 result back to its own caller.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;

import com.rentedor.framework.util.Logger;
import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.vfood.R;
import com.rentedor.vfood.storage.ContextFileStore;

import java.io.File;
import java.io.IOException;

public class CameraActivityNew extends Activity {

    /**
     * Static, so it outlives a recreated instance: onCreate launches a picker only while it is 0
     * and then sets it to 1, every onActivityResult resets it to 0, and it round-trips through the
     * saved-instance bundle.
     */
    public static int invokState = 0;    //调用相机/相册界面状态（0：空态；1：已打开相机或相册）

    /**
     * Set from the cropped bitmap's shape on the camera path only and sent as KEY_PHOTO_DIC; the
     * gallery path uses a local variable instead.
     */
    private OrientationType orientation = OrientationType.IDR_PORT;

    /**
     * Computed once when the class loads; the trailing slash lets a file name be appended
     * directly, as the 3023 handler does.
     */
    private static final String storageDir = Environment.getExternalStorageDirectory() + "/";

    /**
     * Static and non-final because it is restored from the saved bundle; the camera writes its
     * output here via EXTRA_OUTPUT, and the 3023 handler reads and then deletes the same file.
     */
    private static String tempFileName = "tmp_o.jpg";

    /**
     * Read from the extras only when accessType is KEY_ACCESS_TYPE_COMMENT, and forwarded to the
     * next screen only in that case, together with storeId.
     */
    private String storeName;

    private String storeId;

    /**
     * Chooses the next screen: KEY_ACCESS_TYPE_SHARE leads to merchant selection and any other
     * value to frame selection. It must be non-null when a result arrives, because it is
     * dereferenced there.
     */
    private String accessType;

    /**
     * KEY_PHOTO_SRC_TYPE_CAMERA opens the camera; any other value opens the gallery chooser.
     */
    private String photoSrcType;

    /**
     * Counts the halvings of the width until it drops below exceptWidth, and of half the height
     * until it drops below exceptHeight. It takes the smaller count n and returns 2^n for n up to
     * 8, else 8. Example: 4000x3000 against 600x450 halves the width 4000→2000→1000→500 (3
     * halvings) and the height 1500→750→375 (2), so n=2 and the result is 4, which decodes to
     * about 1000x750.
     */
    private static int computeSampleSize(final BitmapFactory.Options options, final int exceptWidth, final int exceptHeight) {
        final double w = options.outWidth;
        final double h = options.outHeight;
        Log.d("CameraActivityNew", "w=" + w + "h" + h);
        Log.d("CameraActivityNew", "width" + exceptWidth + "height" + exceptHeight);
        int ldncount = 0, hdncount = 0;
        // 高度从一半开始计数
        double lq = w, hq = h / 2;
        while (lq >= exceptWidth) {
            lq /= 2;
            ldncount++;
            Log.d("CameraActivityNew", "lBound=" + ldncount);
        }
        while (hq >= exceptHeight) {
            hq /= 2;
            hdncount++;
            Log.d("CameraActivityNew", "hBound=" + hdncount);
        }
        // The smaller count keeps the less-reduced dimension large enough; in the example above,
        // using the width's 3 would shrink the height to 3000/8 = 375, which is under 450.
        final int initialSize = ldncount <= hdncount ? ldncount : hdncount;
        Log.d("CameraActivityNew", "initialSize" + initialSize);
        // Counts 0 to 8 map to 1, 2, 4 … 256; any larger count yields 8.
        final int roundedSize = initialSize <= 8 ? 1 << initialSize : 8;
        Log.d("CameraActivityNew", "roundedSize" + roundedSize);
        return roundedSize;
    }

    /**
     * Scales the bitmap so that, after rotation, it covers a 600x450 (landscape) or 450x600
     * (portrait) box, applies the EXIF rotation, then crops the centre to exactly that box.
     * Returns null for a null source or on OutOfMemoryError. The source itself is not recycled
     * here, so the caller must recycle it.
     */
    private static Bitmap rotateAndCrop(final Bitmap source, final int orientation) {
        Bitmap resArr = null;
        if (source == null) {
            return null;
        }
        try {
            final Matrix mtx = new Matrix();
            final int w = source.getWidth(), h = source.getHeight();
            int dw = 0, dh = 0;
            // For orientations other than undefined, normal and 180, which means the 90/270 values
            // and the mirrored ones, the box follows the shape after a quarter turn, so a portrait
            // source (w<h) gets 600x450. A square source gets 450x600 in either branch.
            if (orientation != ExifInterface.ORIENTATION_UNDEFINED
                    && orientation != ExifInterface.ORIENTATION_NORMAL
                    && orientation != ExifInterface.ORIENTATION_ROTATE_180) {
                if (w < h) {
                    dw = 600;
                    dh = 450;
                } else {
                    dw = 450;
                    dh = 600;
                }
            } else {
                if (w > h) {
                    dw = 600;
                    dh = 450;
                } else {
                    dw = 450;
                    dh = 600;
                }
            }
            // Only 90 and 270 swap the axes used for the scale ratios and get a rotation; mirrored
            // EXIF values are neither rotated nor flipped.
            final boolean quarter = orientation == ExifInterface.ORIENTATION_ROTATE_90
                    || orientation == ExifInterface.ORIENTATION_ROTATE_270;
            final float swp = (1.0f * dw) / (quarter ? h : w), shp = (1.0f * dh) / (quarter ? w : h);
            // Taking the larger ratio makes the scaled image cover the box in both dimensions, so
            // the crop only trims. Example: 1000x800 with normal orientation gives ratios 0.6 and
            // 0.5625, and 0.6 scales it to 600x480.
            float wp = swp > shp ? swp : shp;

            mtx.postScale(wp, wp);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    mtx.postRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    mtx.postRotate(270);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    mtx.postRotate(180);
                    break;
            }

            Bitmap supBm = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), mtx, true);
            final int bw = supBm.getWidth();
            final float r1 = (1.0f * dh) / supBm.getHeight(), r2 = (1.0f * dw) / bw;
            // Crops centred along the axis that overflows the box. Continuing the example: r1 =
            // 450/480 is less than r2 = 600/600, so the y offset is (480-450)/2 = 15 and the
            // result is 600x450.
            if (r1 > r2) {
                resArr = Bitmap.createBitmap(supBm, (supBm.getWidth() - dw) / 2, 0, dw, dh);
            } else {
                resArr = Bitmap.createBitmap(supBm, 0, (supBm.getHeight() - dh) / 2, dw, dh);
            }
            // Bitmap.createBitmap can return its input unchanged when the region covers the whole
            // bitmap, so the intermediate is recycled only when a new bitmap was produced.
            if (!resArr.equals(supBm)) {
                supBm.recycle();
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            resArr = null;
        }
        return resArr;
    }

    /**
     * Decodes in two passes: first the bounds only, then the real decode with inSampleSize from
     * computeSampleSize, using a portrait target for tall images and a landscape target otherwise.
     * Returns null if the file is null or missing, or if decoding fails or runs out of memory.
     */
    private static Bitmap decodeSampledBitmap(final File file) {
        Bitmap bitmap_ = null;

        if (file != null && file.exists()) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight; the flag
            // is cleared before the second decode so that pixels are actually returned.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            if (options.outHeight > options.outWidth) {
                options.inSampleSize = CameraActivityNew.computeSampleSize(options, 450, 600);
            } else {
                options.inSampleSize = CameraActivityNew.computeSampleSize(options, 600, 450);
            }
            options.inJustDecodeBounds = false;
            try {
                bitmap_ = BitmapFactory.decodeFile(file.getPath(), options);
            } catch (final OutOfMemoryError e) {
                e.printStackTrace();
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }

        return bitmap_;

    }

    // 将图片登记到系统相册并通知媒体扫描
    static void insertToMediaStore(final CameraActivityNew activity, final String path, final String title) {
        final ContentValues values = new ContentValues(4);
        values.put(MediaStore.Images.Media.DATA, path);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // MediaStore DATE_ADDED is in seconds, hence the millisecond clock divided by 1000.
        values.put(MediaStore.Images.Media.DATE_ADDED, Long.valueOf(System.currentTimeMillis() / 1000L));
        values.put(MediaStore.Images.Media.TITLE, title);
        final Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The scan broadcast targets the content URI returned by the insert, not the file path.
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }

    /**
     * Acts only on the first key-down of back (repeat count 0), so holding the key does not finish
     * repeatedly. The event is consumed and the slide-right animation is applied after finish;
     * every other event goes to the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        if (event.getRepeatCount() == 0 && //
                (event.getKeyCode() == KeyEvent.KEYCODE_BACK) && //
                event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    protected void onActivityResult(final int requestCodeMsg, final int resultCode, final Intent data) {
        // Reset first, so that whatever happens next, a later onCreate may launch a picker again.
        CameraActivityNew.invokState = 0;
        // A cancelled camera, chooser or next screen ends this activity as well.
        if (resultCode != RESULT_OK) {
            this.finish();
            return;
        }
        switch (requestCodeMsg) {
            // 3022 comes back from PhotoFrameSelectActivity; its data is handed unchanged to
            // whoever started this activity.
            case 3022:
                this.setResult(RESULT_OK, data);
                this.finish();
                return;
        }

        Bitmap temp = null;
        Bitmap supplement = null;

        switch (requestCodeMsg) {
            case 3023:

                Logger.debug("onActivityResult3023");
                try {
                    // The same path the camera was told to write to in onCreate, rebuilt from the
                    // static fields so it still matches after recreation.
                    File file = new File(CameraActivityNew.storageDir + CameraActivityNew.tempFileName);
                    // A missing file is only logged; decodeSampledBitmap then returns null and the
                    // check below finishes the activity.
                    if (!file.exists()) {
                        Logger.error("=====[Fail to callback the Image File after photograph!!!]====");
                    }
                    supplement = CameraActivityNew.decodeSampledBitmap(file);
                    if (supplement == null) {
                        this.finish();
                        return;
                    }
                    // Constructing ExifInterface can throw IOException, which the catch below
                    // handles; a missing orientation tag counts as normal.
                    final int orientation = new ExifInterface(CameraActivityNew.storageDir + CameraActivityNew.tempFileName).getAttributeInt(
                            ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                    Logger.info("orientation:" + orientation);
                    temp = CameraActivityNew.rotateAndCrop(supplement, orientation);

                    if (temp == null) {
                        this.finish();
                        return;
                    } else if (temp.getHeight() > temp.getWidth()) {
                        this.orientation = OrientationType.IDR_PORT;
                    } else {
                        this.orientation = OrientationType.IDR_LAND;
                    }

                    // Decoding and the EXIF read are done, so the temp file is no longer needed.
                    if (file.exists()) {
                        file.delete();
                    }

                    // The same compressed bytes go both to SavePhotoTask and into ContextFileStore
                    // under TEMP_FOOD_IMG.
                    final byte[] compressData = ConfirmDialog.compress(temp);
                    SavePhotoTask task = new SavePhotoTask(this);
                    task.execute(compressData);

                    final ContextFileStore storage = ContextFileStore.getInstance(this);
                    storage.save(compressData, "TEMP_FOOD_IMG");

                    // Only the compressed bytes are needed from here on, so both bitmaps are
                    // released before the next screen starts.
                    if (supplement != null && !supplement.isRecycled()) {
                        supplement.recycle();
                    }
                    if (temp != null && !temp.isRecycled()) {
                        temp.recycle();
                    }
                    supplement = temp = null;
                    System.gc();
                } catch (final java.io.IOException e) {
                    e.printStackTrace();
                    this.finish();
                    return;
                }

                // Store id and name are added only for the comment access type; KEY_PHOTO_DIC
                // carries the orientation enum's string form.
                final Bundle bundle = new Bundle();
                bundle.putString("KEY_PHOTO_DIC", this.orientation.toString());
                bundle.putString("KEY_ACCESS_TYPE", this.accessType);
                if (this.accessType.equals("KEY_ACCESS_TYPE_COMMENT")) {
                    bundle.putString("KEY_STORE_ID", this.storeId);
                    bundle.putString("KEY_STORE_NAME", this.storeName);
                }

                // Share goes to merchant selection (3024); any other type goes to frame selection
                // (3022), whose OK result is handled at the top of this method.
                if (this.accessType.equals("KEY_ACCESS_TYPE_SHARE")) {
                    Intent intent = new Intent(CameraActivityNew.this, SelectMerchantActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 3024);
                } else {
                    Intent intent = new Intent(CameraActivityNew.this, PhotoFrameSelectActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 3022);
                }

                break;

            // Gallery result: resolves the picked URI to a file path, because the EXIF and
            // decoding steps below take paths.
            case 3021:
                Uri chosenImageUri = data.getData();
                String filepath = null;
                if (chosenImageUri != null) {
                    Logger.debug("Gallery Img Path:" + chosenImageUri.getScheme());
                    // A content URI is resolved through the MediaStore DATA column, and a file URI
                    // just drops its scheme prefix. Any other scheme, an empty cursor or a missing
                    // column leaves filepath null.
                    if (chosenImageUri.getScheme().compareTo("content") == 0) {
                        Cursor cursor = this.getContentResolver().query(chosenImageUri, null, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                            if (columnIndex >= 0) {
                                filepath = cursor.getString(columnIndex);
                            }
                            cursor.close();
                        }
                    } else if (chosenImageUri.getScheme().compareTo("file") == 0) {
                        filepath = chosenImageUri.toString().replace("file://", "");
                    }
                }

                // Without a path there is nothing to decode, so the activity ends.
                if (filepath == null) {
                    this.finish();
                    return;
                }
                File file = new File(filepath);
                try {
                    // Unlike the camera path, the orientation is kept in a local variable and the
                    // picked file is left in place.
                    OrientationType photoOrientation = OrientationType.IDR_LAND;
                    String suffixStr = filepath.substring(filepath.lastIndexOf("."));
                    final int orientation = new ExifInterface(filepath).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL);
                    // A null decode passes through rotateAndCrop, which returns null, and the
                    // check below ends the activity.
                    supplement = CameraActivityNew.decodeSampledBitmap(file);
                    temp = CameraActivityNew.rotateAndCrop(supplement, orientation);
                    if (temp == null) {
                        this.finish();
                        return;
                    }
                    // Wider than tall counts as landscape; anything else counts as portrait.
                    photoOrientation = temp.getWidth() > temp.getHeight() ? OrientationType.IDR_LAND : OrientationType.IDR_PORT;
                    final byte[] compressData = ConfirmDialog.compress(temp);

                    if (supplement != null && !supplement.isRecycled()) {
                        supplement.recycle();
                    }
                    if (temp != null && !temp.isRecycled()) {
                        temp.recycle();
                    }
                    supplement = temp = null;
                    System.gc();

                    // Saved after the bitmaps are released; the bundle built next matches the
                    // camera path's bundle key for key.
                    ContextFileStore storage = ContextFileStore.getInstance(this);
                    storage.save(compressData, "TEMP_FOOD_IMG");

                    final Bundle paramb = new Bundle();
                    paramb.putString("KEY_PHOTO_DIC", photoOrientation.toString());
                    paramb.putString("KEY_ACCESS_TYPE", this.accessType);
                    if (this.accessType.equals("KEY_ACCESS_TYPE_COMMENT")) {
                        paramb.putString("KEY_STORE_ID", this.storeId);
                        paramb.putString("KEY_STORE_NAME", this.storeName);
                    }
                    if (this.accessType.equals("KEY_ACCESS_TYPE_SHARE")) {
                        Intent intent = new Intent(CameraActivityNew.this, SelectMerchantActivity.class);
                        intent.putExtras(paramb);
                        startActivityForResult(intent, 3024);
                    } else {
                        Intent intent = new Intent(CameraActivityNew.this, PhotoFrameSelectActivity.class);
                        intent.putExtras(paramb);
                        startActivityForResult(intent, 3022);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    this.finish();
                    return;
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Static state is restored before super.onCreate. A recreated instance with invokState 1
        // is still waiting for the picker's result and must not launch another.
        if (savedInstanceState != null) {
            CameraActivityNew.invokState = savedInstanceState.getInt("KEY_INVOK_STATE", 0);
            CameraActivityNew.tempFileName = savedInstanceState.getString("KEY_INVOK_FILENAME");
        } else {
            CameraActivityNew.invokState = 0;
        }
        super.onCreate(savedInstanceState);
        Logger.debug("onCreate---------------------------------------------");

        if (CameraActivityNew.invokState == 0) {
            final Bundle b = getIntent().getExtras();

            // The launching intent must carry extras with KEY_ACCESS_TYPE and KEY_PHOTO_SRC_TYPE,
            // because both are dereferenced without null checks.
            this.accessType = b.getString("KEY_ACCESS_TYPE");
            this.photoSrcType = b.getString("KEY_PHOTO_SRC_TYPE");

            if (this.accessType.equals("KEY_ACCESS_TYPE_COMMENT")) {
                this.storeId = b.getString("KEY_STORE_ID");
                this.storeName = b.getString("KEY_STORE_NAME");

            }

            // Set before launching, so a recreation while the camera or gallery is in front skips
            // the launch.
            CameraActivityNew.invokState = 1;

            if (this.photoSrcType.equals("KEY_PHOTO_SRC_TYPE_CAMERA")) {

                // 定义Camera Intent
                Intent intent = null;
                try {
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    intent.putExtra("orientation", 0);

                    Logger.debug("fileName:" + CameraActivityNew.storageDir + CameraActivityNew.tempFileName);
                    // The camera writes the full-size image to this fixed file, which the 3023
                    // handler reads back.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(new File(CameraActivityNew.storageDir, CameraActivityNew.tempFileName)));

                    // 启动Camera
                    startActivityForResult(intent, 3023);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // 开启新的页面并选择照片
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    // Request code 3021 routes the picked image to the gallery branch of
                    // onActivityResult.
                    startActivityForResult(Intent.createChooser(intent, "选照片"), 3021);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onRestoreInstanceState(final Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        CameraActivityNew.invokState = bundle.getInt("KEY_INVOK_STATE", 0);
        CameraActivityNew.tempFileName = bundle.getString("KEY_INVOK_FILENAME");
        this.storeName = bundle.getString("KEY_STORE_NAME");
        this.storeId = bundle.getString("KEY_STORE_ID");
        this.accessType = bundle.getString("KEY_ACCESS_TYPE");
        this.photoSrcType = bundle.getString("KEY_PHOTO_SRC_TYPE");
    }

    @Override
    protected void onSaveInstanceState(final Bundle outstate) {
        outstate.putInt("KEY_INVOK_STATE", CameraActivityNew.invokState);
        outstate.putString("KEY_STORE_NAME", this.storeName);
        outstate.putString("KEY_STORE_ID", this.storeId);
        outstate.putString("KEY_ACCESS_TYPE", this.accessType);
        outstate.putString("KEY_PHOTO_SRC_TYPE", this.photoSrcType);
        outstate.putString("KEY_INVOK_FILENAME", CameraActivityNew.tempFileName);
    }
}
