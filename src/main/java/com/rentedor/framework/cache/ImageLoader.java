/*
 * Loads bitmaps in the background. Requests go into a queue of up to 1000, and one to five
 * HandlerThreads each drive a LoadHandler that takes requests and resolves them through
 * BitmapCache. Outcomes reach the LoadCallback through ResultHandler. pending holds keys being
 * loaded so duplicates are not queued, and running gates both submission and polling. Construct it
 * on a thread with a Looper, since ResultHandler binds to that thread and the callbacks run there.
 */
package com.rentedor.framework.cache;

import android.graphics.Bitmap;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public final class ImageLoader
{
    private int threadCount;
    LoadCallback listener;
    private ArrayList threads;
    boolean running;
    BitmapCache cache;

    /**
     * Keys currently being loaded; LoadHandler adds and removes them.
     */
    ConcurrentHashMap pending;

    ResultHandler resultHandler;

    BlockingQueue queue;

    public ImageLoader(LoadCallback callback, int poolSize)
    {
        this.listener = callback;
        this.cache = new BitmapCache();
        this.resultHandler = new ResultHandler(this);
        this.queue = new ArrayBlockingQueue(1000);
        this.threads = new ArrayList();
        // Pool size is clamped to 1..5: 0 gives one thread and 8 gives five.
        if (poolSize <= 0)
            this.threadCount = 1;
        else if (poolSize > 5)
        {
            this.threadCount = 5;
        }
        else
            this.threadCount = poolSize;
        this.pending = new ConcurrentHashMap(poolSize);
        for (int i = 0; i < this.threadCount; ++i)
        {
            HandlerThread handlerThread = new HandlerThread("handlerThread" + i);
            this.threads.add(handlerThread);
            handlerThread.start();
            LoadHandler loadHandler = new LoadHandler(this, handlerThread.getLooper());
            // Message 1 starts each handler's polling loop on its own thread.
            loadHandler.sendMessage(loadHandler.obtainMessage(1));
        }
        this.running = true;
    }

    public final void release()
    {
        this.running = false;
        this.listener = null;
        for (int i = 0; i < this.threadCount; ++i)
        {
            HandlerThread handlerThread = (HandlerThread)this.threads.get(i);
            // Interrupting wakes handler threads blocked in queue.take(). Because running was
            // cleared first, they stop rescheduling and drop any bitmap they finish.
            handlerThread.interrupt();
            handlerThread.quit();
        }
        this.threadCount = 0;
        this.threads.clear();
        clearQueue();
        this.pending.clear();
        this.cache.clearMemory();
        System.gc();
    }

    public final void display(ImageView imageView, String url, String key)
    {
        Bitmap bitmap = getCached(key);
        // A memory hit is shown at once. Otherwise a 150-pixel request is queued, and the result
        // arrives only through the listener, which must set the view itself.
        if (bitmap != null)
        {
            imageView.setImageBitmap(bitmap);
        }
        else
        {
            ImageRequest request = new ImageRequest(url, key, 150);
            submit(request);
        }
    }

    public final void submit(ImageRequest request)
    {
        if (!(this.running))
            return;
        if (TextUtils.isEmpty(request.getKey()))
        {
            if (this.listener != null)
                this.listener.onFailure(request);
            return;
        }
        // A request whose key is already queued or in flight is dropped.
        if ((this.queue.contains(request)) || (this.pending.containsKey(request.getKey())))
            return;
        try
        {
            // Waits at most 5 ms. If the queue is still full, offer returns false and the request
            // is silently lost.
            this.queue.offer(request, 5L, TimeUnit.MILLISECONDS);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public final void cancel(String key)
    {
        // Equality is by key alone, so a key-only request removes the queued one; a load already
        // in progress is unaffected.
        ImageRequest request = new ImageRequest(key);
        this.queue.remove(request);
    }

    public final Bitmap getCached(String key)
    {
        return this.cache.getMemory(key);
    }

    public final void clearQueue()
    {
        this.queue.clear();
    }
}
