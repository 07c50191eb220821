/*
 * Drives one loader thread. A self-rescheduling message 1 repeatedly takes a request from the
 * owner's queue and resolves it from memory, the SD card or a download, storing new results back
 * into the caches. Outcomes go to the owner's ResultHandler as message 2 for success or 3 for
 * failure. pending is kept in step so ImageLoader.submit can skip keys already in progress.
 */
package com.rentedor.framework.cache;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.rentedor.framework.util.Logger;

import java.io.IOException;

final class LoadHandler extends Handler
{
    final ImageLoader owner;

    public LoadHandler(ImageLoader loader, Looper looper)
    {
        super(looper);
        this.owner = loader;
    }

    public final void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 1:
            loadNext();
            // After each request the loop posts itself again with a 100 ms delay while the owner
            // runs; after release it stops.
            if (this.owner.running)
                sendMessageDelayed(obtainMessage(1), 100L);
            else
                removeMessages(1);
            break;
        }
        
    }

    // Takes the next request (blocking) and loads it from memory, the SD card or the network
    private void loadNext()
    {
        try
        {
            // take() blocks this thread until a request arrives. release interrupts it, which
            // lands in the empty catch and ends the call.
            ImageRequest request = (ImageRequest)this.owner.queue.take();
            boolean cacheDisk = request.shouldCacheDisk();
            boolean cacheMemory = request.shouldCacheMemory();
            Bitmap bitmap = this.owner.cache.getMemory(request.getKey());
            if (bitmap == null)
            {
                try
                {
                    // The key is marked pending before the slow paths so submit ignores duplicates
                    // meanwhile.
                    this.owner.pending.put(request.getKey(), request);
                    bitmap = BitmapCache.loadFromSdCard(request.getKey(), request.getSize());
                    if (bitmap == null)
                    {
                        // The download uses the request's key as its address. When disk caching is
                        // on, its raw bytes, not the decoded bitmap, are written to disk.
                        Object[] result = BitmapDownloader.downloadBitmap(request.getKey(), request.getSize());
                        bitmap = (Bitmap)result[0];
                        if ((cacheDisk) && (bitmap != null))
                            this.owner.cache.saveToSdCard(request.getKey(), (byte[])result[1]);
                    }
                    // If release ran during the load, the bitmap is recycled and no callback is
                    // sent.
                    if (!this.owner.running)
                    {
                        if (bitmap != null)
                            bitmap.recycle();
                        return;
                    }
                    if (bitmap != null)
                    {
                        // The bitmap is stored in memory before delivery so later display calls
                        // hit the cache.
                        if (cacheMemory)
                            this.owner.cache.putMemory(request.getKey(), bitmap);
                        request.setBitmap(bitmap);
                        this.owner.pending.remove(request.getKey());
                        synchronized (this.owner)
                        {
                            this.owner.resultHandler.sendMessageDelayed(this.owner.resultHandler.obtainMessage(2, request), 10L);
                        }
                        return;
                    }
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                catch (OutOfMemoryError e)
                {
                    Logger.log("OutOfMemoryError url = " + request.getKey() + " key = " + request.getUrl());
                    e.printStackTrace();
                }
                // Reached on a null bitmap from every source, an IOException or an
                // OutOfMemoryError; each clears pending and reports failure.
                this.owner.pending.remove(request.getKey());
                synchronized (this.owner)
                {
                    this.owner.resultHandler.sendMessage(this.owner.resultHandler.obtainMessage(3, request));
                }
            }
            else
            {
                // A memory hit skips pending entirely and reports success directly.
                request.setBitmap(bitmap);
                synchronized (this.owner)
                {
                    this.owner.resultHandler.sendMessageDelayed(this.owner.resultHandler.obtainMessage(2, request), 10L);
                }
            }
        }
        catch (InterruptedException e)
        {
        }
    }
}
