/*
 * An access-ordered LinkedHashMap that evicts the least recently accessed entry once its size
 * exceeds the owner's maxEntries, recycling that entry's bitmap. With maxEntries 10000, the put of
 * the 10001st key removes the eldest entry.
 */
package com.rentedor.framework.cache;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

final class LruBitmapMap extends LinkedHashMap
{
    final BitmapCache cache;

    LruBitmapMap(BitmapCache bitmapCache)
    {
        super(10000, 0.75F, true);
        this.cache = bitmapCache;
    }

    protected final boolean removeEldestEntry(Map.Entry entry)
    {
        boolean overLimit = size() > this.cache.maxEntries;
        if (overLimit)
        {
        	Bitmap bitmap = 
        		(Bitmap)((SoftReference)entry.getValue()).get();
            // An entry whose soft reference was cleared, or whose bitmap is already recycled, is
            // simply dropped.
            if ((bitmap != null) && (!bitmap.isRecycled()))
                bitmap.recycle();
        }
        return overLimit;
    }
}
