/*
 * Process-wide singleton that stores byte arrays in the app's private files, one file per key,
 * through the application Context. load reads the whole file into memory, save overwrites it in
 * private mode, and delete removes it; keys are used directly as file names.
 */
package com.rentedor.vfood.storage;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 以键名保存字节数据到应用私有文件（启动背景图、拍照后在页面间传递的照片）
 */
public final class ContextFileStore {

    private static ContextFileStore instance;

    private final Context context;

    private ContextFileStore(Context context) {
        // Keeping the application Context rather than the caller's lets the singleton outlive
        // whichever activity first asked for it.
        this.context = context.getApplicationContext();
    }

    public static synchronized ContextFileStore getInstance(Context context) {
        if (instance == null) {
            instance = new ContextFileStore(context);
        }
        return instance;
    }

    /**
     * Returns the bytes saved under key, or null when there is no such file or it cannot be read.
     */
    public byte[] load(String key) {
        FileInputStream in = null;
        try {
            in = context.openFileInput(key);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            // A missing file surfaces as FileNotFoundException, which is an IOException, so it
            // also yields null.
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {}
        }
    }

    /**
     * Replaces whatever was saved under key.
     */
    public void save(byte[] data, String key) throws IOException {
        FileOutputStream out = context.openFileOutput(key, Context.MODE_PRIVATE);
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }

    public void delete(String key) {
        context.deleteFile(key);
    }
}
