/*
 * Keeps decoded bitmaps in an access-ordered map of soft references, and keeps raw image bytes as
 * files in one directory on external storage, named by FileNameHelper.toFileName of the key.
 * Loader threads try getMemory first, then the static loadFromSdCard, and after fetching elsewhere
 * they store results with saveToSdCard and putMemory. Memory access is serialized by locking the
 * map. The disk side is kept in check by deleting the oldest files once the directory reaches 40
 * MiB.
 */
package com.rentedor.framework.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import com.rentedor.framework.util.FileNameHelper;
import com.rentedor.framework.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Two-level cache: soft references in memory, least recently used first out above maxEntries, and
 * files under rentedor/vfood/pics on external storage.
 */
public final class BitmapCache
{
    /**
     * Upper bound on map entries, read by LruBitmapMap after each put, which is why it is
     * package-private.
     */
    int maxEntries = 10000;

    /**
     * Every read or write must hold this map's lock, because in an access-ordered LinkedHashMap
     * even get reorders entries.
     */
    private final HashMap<String, SoftReference<Bitmap>> memoryCache = new LruBitmapMap(this);

    /**
     * Sums file lengths recursively. A path for which listFiles returns null counts as 0.
     */
    private long dirSize(File dir)
    {
        long size = 0L;
        File[] files = dir.listFiles();
        if (files != null)
        {
            for (int i = 0; i < files.length; ++i)
                if (files[i].isDirectory())
                {
                    size += dirSize(files[i]);
                }
                else
                {
                    size += files[i].length();
                }
        }
        return size;
    }

    /**
     * 从SD卡读取一个Bitmap
     */
    public static Bitmap loadFromSdCard(String key, int maxSize)
    {
        int sampleSize = 1;
        String state = Environment.getExternalStorageState();
        // Reading goes ahead only when the state is exactly mounted; a read-only or absent card
        // returns null.
        if ((!state.equals("mounted")) || (state.equals("mounted_ro")))
            return null;
        try
        {
            StringBuffer path = new StringBuffer();
            path.append(Environment.getExternalStorageDirectory().getAbsolutePath());
            path.append("/rentedor/vfood/pics/");
            path.append(FileNameHelper.toFileName(key));
            File file = new File(path.toString());
            if (file.exists())
            {
                InputStream stream = new FileInputStream(file);
                // The first decode sets inJustDecodeBounds, so it fills outWidth and outHeight
                // without allocating pixels. E.g. 1200x800 with maxSize 150: 150/1200 = 0.125, log
                // base 0.5 gives 3, so sampleSize = 8 and the decode is 150x100. Rounding can
                // leave a side above maxSize: a 400 side gives 1.415, rounded to 1, so sampleSize
                // 2 and a 200 side.
                BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
                boundsOptions.inJustDecodeBounds = true;
                Bitmap bounds = BitmapFactory.decodeStream(stream, null, boundsOptions);
                if (bounds != null)
                    bounds.recycle();
                stream.close();
                // scale down by a power of two so that the larger side fits maxSize
                if ((boundsOptions.outHeight > maxSize) || (boundsOptions.outWidth > maxSize))
                    sampleSize = (int)Math.pow(2.0D, (int)Math.round(Math.log((double)maxSize / Math.max(boundsOptions.outHeight, boundsOptions.outWidth)) / Math.log(0.5D)));
                Logger.log("getBitmapFromSD sampleSize = " + sampleSize);
                // Touching the modification time marks the file as recently used, so trimDisk,
                // which deletes oldest first, keeps it longer.
                file.setLastModified(System.currentTimeMillis());
                // The bounds pass consumed the first stream, so a fresh one is opened for the real
                // decode.
                stream = new FileInputStream(file);
                BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                decodeOptions.inSampleSize = sampleSize;
                Bitmap bitmap = BitmapFactory.decodeStream(stream, null, decodeOptions);
                stream.close();
                return bitmap;
            }
        }
        catch (Exception e)
        {
            // Any I/O or decode exception falls through to return null, the same result as a
            // missing file.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Deletes the oldest 30% of the directory's entries plus one: with 10 files, 3 + 1 = 4 are
     * removed. FileTimeComparator sorts them ascending by modification time.
     */
    private void trimDisk(File dir)
    {
        File[] files = dir.listFiles();
        if (files != null)
        {
            Arrays.sort(files, new FileTimeComparator(this));
            int count = (int)(0.3D * files.length) + 1;
            for (int j = 0; j < count; ++j)
                files[j].delete();
        }
    }

    /**
     * 从缓存中获得Bitmap，注意有可能返回null
     */
    public final Bitmap getMemory(String key)
    {
    	Bitmap bitmap = null;
        // An empty or null key returns null without touching the map.
        if (TextUtils.isEmpty(key))
            return bitmap;
        synchronized (this.memoryCache)
        {
            SoftReference reference = (SoftReference)this.memoryCache.get(key);
            // get() returns null once the garbage collector has cleared the soft reference, so a
            // key that is present can still miss.
            if (reference != null)
            	bitmap = (Bitmap)reference.get();
            if (bitmap == null)
            	bitmap = (Bitmap)null;
        }
        return bitmap;
    }

    public final void clearMemory()
    {
        synchronized (this.memoryCache)
        {
            // Recycles every bitmap still reachable and removes its entry; bitmaps already handed
            // out are recycled too.
            Iterator iterator = this.memoryCache.entrySet().iterator();
            while (iterator.hasNext())
            {
            	Bitmap bitmap = 
            		(Bitmap)((SoftReference)((Map.Entry)iterator.next()).getValue()).get();
                if ((bitmap != null) && (!bitmap.isRecycled()))
                    bitmap.recycle();
                iterator.remove();
            }
        }
        System.gc();
    }

    public final void putMemory(String key, Bitmap bitmap)
    {
        synchronized (this.memoryCache)
        {
            // Replacing a key does not recycle the previous bitmap, and the map may evict and
            // recycle its eldest entry during this put.
            this.memoryCache.put(key, new SoftReference(bitmap));
        }
    }

    public final void saveToSdCard(String key, byte[] data)
    {
        // Empty data or an empty key writes nothing.
        if ((data == null) || (data.length == 0))
            return;
        if (TextUtils.isEmpty(key))
            return;
        String state = Environment.getExternalStorageState();
        if ((!state.equals("mounted")) || (state.equals("mounted_ro")))
            return;
        File file = null;
        try
        {
            StringBuffer path = new StringBuffer();
            path.append(Environment.getExternalStorageDirectory().getAbsolutePath());
            path.append("/rentedor/vfood/pics/");
            File dir = new File(path.toString());
            if (!dir.exists())
                dir.mkdirs();
            // 41943040 bytes is 40 MiB. The trim runs before the write, so the directory can
            // exceed the cap by the size of this file.
            if (dirSize(dir) >= 41943040L)
                trimDisk(dir);
            file = new File(dir, FileNameHelper.toFileName(key));
            // An existing file for the key is replaced, not appended to.
            if (file.exists())
                file.delete();
            file.createNewFile();
            FileOutputStream outputStream = new FileOutputStream(file);
            outputStream.write(data);
            outputStream.flush();
            outputStream.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // A partially written file is deleted so a truncated file is not left for
            // loadFromSdCard.
            if ((file != null) && (file.exists()))
                file.delete();
        }
    }
}
