/*
 * Runs the single background worker that drains the upload queue. It takes one UploadPackage at a
 * time and posts it chunk by chunk through HttpPostClient, moving on when the server reports the
 * file sent or the package fails. Progress, pause and completion are shown by rewriting the
 * RemoteViews and Notification owned by UploadQueue and re-posting notification id 0. The counters
 * totalCount, sentCount and failedCount live on UploadQueue, whose add method also updates them.
 * With no network the thread waits on itself until UploadQueue.resume calls resumeSending.
 */
package com.rentedor.framework.upload;

import android.app.Notification;
import android.util.Log;

import com.rentedor.framework.exception.ApiException;
import com.rentedor.framework.exception.CodedException;
import com.rentedor.framework.exception.NoNetworkException;
import com.rentedor.framework.exception.RequestTimeoutException;
import com.rentedor.framework.http.HttpPostClient;
import com.rentedor.framework.http.HttpResult;
import com.rentedor.framework.util.Logger;
import com.rentedor.framework.util.MyApplication;
import com.rentedor.vfood.R;

import java.util.concurrent.BlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

final class SendThread extends Thread {

    private final BlockingQueue<UploadPackage> queue;
    private volatile boolean running = true;
    /**
     * Failures counted for the current package across timeouts and HTTP errors; reset when a
     * package starts and after a network pause, but not after a successful chunk.
     */
    private int retryCount = 0;
    final UploadQueue manager;
    /**
     * Set when a NoNetworkException parks the thread; UploadQueue.resume reads it to decide
     * whether to wake the thread.
     */
    private boolean paused = false;
    private HttpPostClient client = new HttpPostClient();

    SendThread(final UploadQueue manager, BlockingQueue<UploadPackage> queue) {
        super();
        this.manager = manager;
        this.queue = queue;
    }

    /**
     * Returns the whole object when success is true, otherwise throws ApiException. If error or
     * error_code is missing, both reach the exception as null. A missing success key throws
     * JSONException instead, which run treats as a failed file.
     */
    private static JSONObject parseResponse(String jsonStr) throws ApiException, JSONException {
        JSONObject json = new JSONObject(jsonStr);
        boolean success = json.getBoolean("success");

        if (success) {
            return json;
        }

        String error = null;
        String code = null;

        try {
            error = json.getString("error");
            code = json.getString("error_code");
        } catch (JSONException e) {
            e.printStackTrace();
            error = null;
        }

        throw new ApiException(code, error);
    }

    public final void terminate() {
        // Takes effect only when the loop next checks running; a thread blocked in take() also
        // needs an interrupt to stop.
        running = false;
    }

    public final boolean isPaused() {
        return paused;
    }

    /**
     * The interrupt makes the wait() in the NoNetworkException handler throw InterruptedException,
     * which is how the paused thread wakes and retries the same chunk.
     */
    public final void resumeSending() {
        paused = false;
        interrupt();
    }

    public final void run() {
        try {
            final BlockingQueue<UploadPackage> q = queue;

            while (running) {
                // Blocks until a package is queued; an interrupt here escapes to the outer catch
                // and ends the thread.
                final UploadPackage uploadPackage = q.take();
                retryCount = 0;

                // sentCount is the 1-based index of the package now sending, so the second of
                // three packages displays 2/3.
                manager.sentCount = manager.sentCount + 1;

                manager.remoteViews.setProgressBar(R.id.pbProgress, 100, 0, false);
                manager.remoteViews.setTextViewText(R.id.txtTitle,
                        MyApplication.getInstance()
                                .getString(R.string.upgrade_notification_title));
                manager.remoteViews.setTextViewText(R.id.txtProgressTitle, "发送中(" + manager.sentCount + "/" + manager.totalCount + ")");
                manager.remoteViews.setTextViewText(R.id.txtProgress, "0%");

                manager.notification.contentView = manager.remoteViews;
                manager.notification.flags = Notification.FLAG_NO_CLEAR;
                manager.notification.contentIntent = manager.pendingIntent;
                manager.notification.tickerText = "发送中(" + manager.sentCount + "/" + manager.totalCount + ")";
                manager.notificationManager.notify(0, manager.notification);

                // Each pass posts one chunk from the package's current position; the loop ends
                // when the file is done, on a non-retryable error, or after too many retries.
                while (true) {
                    try {
                        Logger.log("send position: " + uploadPackage.getPosition() + " totalsize:" + uploadPackage.getTotalSize());
                        final HttpResult result = client.post(uploadPackage.toHttpPost());
                        if (!result.isSuccess()) {
                            Logger.log("statusCode = " + result.getStatusCode());
                            throw new CodedException(result.getStatusCode());
                        }
                        final String resultString = result.getBody();
                        Logger.log(resultString);
                        // data.pos is the offset the server now holds; the next toHttpPost sends
                        // from there, so the server's reply decides how far the upload advances.
                        final JSONObject jsonData = parseResponse(resultString).getJSONObject("data");

                        final int pos = jsonData.getInt("pos");
                        final String status = jsonData.getString("status"); // 发送
                        Log.d("SendThread", "position:" + pos);

                        uploadPackage.setPosition(pos);

                        // 发送完毕，跳出
                        if ("issend".equalsIgnoreCase(status)) {
                            // Lets cleanupIfFinished below delete the cache file and end the loop.
                            uploadPackage.markFinished();
                        }

                        // The division is done in float before scaling: position 51200 of 204800
                        // gives 0.25 * 100 = 25, where integer division would show 0 until the
                        // end.
                        manager.remoteViews.setProgressBar(R.id.pbProgress, 100,
                                (int) (((float) uploadPackage.getPosition() / uploadPackage.getTotalSize()) * 100), false);
                        manager.remoteViews.setTextViewText(R.id.txtProgressTitle, "发送中(" + manager.sentCount + "/" + manager.totalCount + ")");
                        manager.remoteViews.setTextViewText(R.id.txtProgress, (int) (((float) uploadPackage.getPosition() / uploadPackage.getTotalSize()) * 100) + "%");

                        manager.notification.contentView = manager.remoteViews;
                        manager.notification.flags = Notification.FLAG_NO_CLEAR;
                        manager.notification.contentIntent = manager.pendingIntent;
                        manager.notificationManager.notify(0, manager.notification);
                    } catch (ApiException e) {
                        // A server-side error drops the package; deleting its cache file keeps it
                        // from being reloaded on the next start.
                        uploadPackage.deleteCacheFile(); // 删除上次尚未完成的
                        e.printStackTrace();
                        manager.failedCount = manager.failedCount + 1;
                        break; // 服务端返回错误，跳至下一个文件
                    } catch (RequestTimeoutException e) {
                        retryCount++;
                        e.printStackTrace();
                    } catch (NoNetworkException e) {
                        e.printStackTrace();
                        paused = true;

                        manager.remoteViews.setTextViewText(R.id.txtProgressTitle, "网络异常，已暂停");

                        manager.notification.contentView = manager.remoteViews;
                        manager.notification.contentIntent = manager.pendingIntent;
                        manager.notification.flags = Notification.FLAG_AUTO_CANCEL;
                        manager.notificationManager.notify(0, manager.notification);

                        // The thread parks here until resumeSending interrupts it; catching that
                        // interrupt is the normal wake-up path, after which the retry count
                        // restarts and the same chunk is posted again.
                        try {
                            synchronized (this) {
                                this.wait();
                            }
                        } catch (InterruptedException e1) {
                            e1.printStackTrace();
                        }
                        retryCount = 0;
                    } catch (CodedException e) {
                        // A non-success HTTP status counts toward the retry limit and waits 500 ms
                        // before resending; timeouts above retry without that pause.
                        retryCount++;
                        Logger.d("NetworkException retryCount:" + retryCount);
                        e.printStackTrace();
                        try {
                            sleep(500);
                        } catch (InterruptedException e1) {
                            e1.printStackTrace();
                        }
                    } catch (JSONException e) {
                        // Unreadable JSON, including a missing data, pos or status key, drops the
                        // file like a server error.
                        uploadPackage.deleteCacheFile(); // 删除缓存
                        e.printStackTrace();
                        manager.failedCount = manager.failedCount + 1;
                        break; // 当JSON读取错误时，跳至下一个文件
                    } catch (Exception e) {
                        // 其他错误跳至下一个文件
                        uploadPackage.deleteCacheFile();
                        e.printStackTrace();
                        manager.failedCount = manager.failedCount + 1;
                        break;
                    }
                    // After the fourth counted failure the package is abandoned as failed; unlike
                    // the error paths above, its .pck file stays on disk for UploadQueue's
                    // constructor to load again.
                    if (retryCount > 3) {
                        manager.failedCount = manager.failedCount + 1;
                        break;
                    }
                    // retry
                    if (uploadPackage.cleanupIfFinished()) {
                        // True when the package had no file, so its one post was the whole upload,
                        // or the server reported it sent; the cache file is already deleted.
                        break;
                    }
                }

                // An empty queue ends the batch: a summary is shown and the counters reset, so the
                // next add numbers from 1 again.
                if (queue.size() == 0) {
                    String message;
                    if (manager.failedCount == 0) {
                        // With no failures sentCount appears on both sides, e.g. 3/3; otherwise 5
                        // sent with 2 failed reports 3 succeeded and 2 failed.
                        message = "发送完成(" + manager.sentCount + "/" + manager.sentCount + ")";
                    } else {
                        message = "发送完成，" + (manager.sentCount - manager.failedCount) + "条成功，" + manager.failedCount + "条失败";
                    }
                    manager.remoteViews.setProgressBar(R.id.pbProgress, 100, 100, false);
                    manager.remoteViews.setTextViewText(R.id.txtTitle,
                            MyApplication.getInstance()
                                    .getString(R.string.upgrade_notification_title));
                    manager.remoteViews.setTextViewText(R.id.txtProgressTitle, message);
                    manager.remoteViews.setTextViewText(R.id.txtProgress, "100%");

                    manager.notification.contentView = manager.remoteViews;
                    manager.notification.flags = Notification.FLAG_AUTO_CANCEL;
                    manager.notification.contentIntent = manager.pendingIntent;
                    manager.notification.tickerText = message;
                    manager.notificationManager.cancel(0);
                    manager.notificationManager.notify(0, manager.notification);

                    manager.totalCount = 0;
                    manager.sentCount = 0;
                    manager.failedCount = 0;
                }
            }
        } catch (InterruptedException ex) {
        }
    }
}
