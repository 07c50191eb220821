/*
 * Carries one load job: the key that names the image in both caches, a URL, a maximum decode size,
 * and the resulting bitmap that LoadHandler sets. Equality and hash use only the key, so queue
 * lookups and cancel work with key-only instances.
 */
package com.rentedor.framework.cache;

import android.graphics.Bitmap;

import java.io.Serializable;

public final class ImageRequest
implements Serializable
{
 private String url;
 private String key;
 private Bitmap bitmap;
 private boolean saveToMemory;
 private boolean saveToDisk;
 private int size;

 public ImageRequest(String key)
 {
     // With Integer.MAX_VALUE as the size no side can exceed it, so the image is decoded at full
     // resolution.
     this(key, 2147483647);
 }

 public ImageRequest(String key, int size)
 {
     // A null key becomes empty, and submit rejects an empty key with onFailure.
     if (key == null)
         this.key = "";
     else
         this.key = key;
     this.saveToMemory = true;
     this.saveToDisk = true;
     this.size = size;
 }

 public ImageRequest(String url, String key, int size)
 {
     if (key == null)
         this.key = "";
     else
         this.key = key;
     this.url = url;
     this.saveToMemory = true;
     this.saveToDisk = true;
     this.size = size;
 }

 public final String getUrl()
 {
     return this.url;
 }

 public final void setBitmap(Bitmap bitmap)
 {
     this.bitmap = bitmap;
 }

 public final String getKey()
 {
     return this.key;
 }

 public final boolean shouldCacheMemory()
 {
     return this.saveToMemory;
}

public final boolean shouldCacheDisk()
{
 return this.saveToDisk;
}

public final int getSize()
{
 return this.size;
}

public final boolean equals(Object other)
{
 boolean bool;
 if ((other instanceof ImageRequest))
 {
     ImageRequest request = (ImageRequest)other;
     bool = this.key.equals(request.key);
 }
 else
 {
     bool = super.equals(other);
 }
 return bool;
}

public final Bitmap getBitmap()
{
 return this.bitmap;
}

public final int hashCode()
{
 return this.key.hashCode();
}
}
