/*
 * Owns the bounded queue of pending uploads, the SendThread that drains it, and the progress
 * notification both update. On first use it reloads up to ten saved .pck packages, sets up the
 * notification and registers a ConnectivityReceiver, and getInstance then starts the sender. add
 * saves a package to disk before queueing it, and resume wakes the sender after a network pause.
 */
package com.rentedor.framework.upload;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.RemoteViews;

import com.rentedor.framework.util.Logger;
import com.rentedor.framework.util.MyApplication;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * 分块上传多个文件
 * 
 */
public final class UploadQueue {
    /**
     * Created lazily by getInstance and shared by every caller, including ConnectivityReceiver and
     * UploadPackage.enqueue.
     */
    private static UploadQueue instance;
    private BlockingQueue<UploadPackage> queue;
    private SendThread sendThread = null;

    // 下面是通知栏
    NotificationManager notificationManager = null;
    Notification notification = null;
    RemoteViews remoteViews = null;
    private Intent intent = null;
    PendingIntent pendingIntent = null;

    /**
     * Shared with SendThread: totalCount is the packages added to the current batch, sentCount the
     * index being sent, failedCount the failures; SendThread resets all three when the queue
     * empties.
     */
    int totalCount = 0; // 总数
    int sentCount = 0; // 发送中
    int failedCount = 0; // 失败的

    private UploadQueue() {
        final List<String> pckList = new ArrayList<String>();
        // 加载没有发完的上传文件
        if (SystemUtil.isSdCardWritable()) {
            // Only names ending in pck are taken; listFiles returns null when the directory is
            // missing, which leaves the list empty.
            final File pckPath = new File(UploadPackage.getStorageDir()+File.separator+"rentedor/vfood/pck/");
            final File[] pckFiles = pckPath.listFiles();
            if (pckFiles != null) {
                for (int i = 0; i < pckFiles.length; i++) {
                    final File file = pckFiles[i];
                    if (file.getName().endsWith("pck")) {
                        pckList.add(file.getAbsolutePath());
                    }
                }
            }
        }
        // Capacity 10 matches the reload limit below and the full check in add.
        queue = new ArrayBlockingQueue<UploadPackage>(10);
        for (String filePath : pckList) {
            try {
                final UploadPackage upkg = UploadPackage.load(filePath);
                if (upkg == null) {
                    continue;
                }
                // Only packages that load are counted; stopping after the tenth keeps put from
                // blocking on a full queue, since no consumer runs yet.
                totalCount++;
                queue.put(upkg);
                // 只加载前10个
                if (totalCount > 9) {
                    break;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        notificationManager = (NotificationManager) MyApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        notification = new Notification();
        remoteViews = new RemoteViews(MyApplication.getInstance().getPackageName(), R.layout.notification_progress_layout);

        // 指定个Intent
        intent = new Intent();
        pendingIntent = PendingIntent.getActivity(MyApplication.getInstance(), 0, intent, 0);

        notification.icon = R.drawable.ic_launcher;
        notification.contentView = remoteViews;
        notification.contentIntent = pendingIntent;
        notification.defaults = 0;
        
        final IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // connectivityReceiver is already set here, because field initializers run before the
        // constructor body even though the field is declared below.
        MyApplication.getInstance().registerReceiver(connectivityReceiver, mFilter);
    }
    
    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);

    public static UploadQueue getInstance() {
        if (instance == null) {
            instance = new UploadQueue();

            if (instance.sendThread != null) {
                if (null != instance.sendThread) {
                    instance.sendThread.terminate();
                    instance.sendThread.interrupt();
                    instance.sendThread = null;
                }
            }
            // Started only after the constructor returns, so reloaded packages are queued before
            // anything consumes them.
            instance.sendThread = new SendThread(instance, instance.queue);
            instance.sendThread.start();
        }
        return instance;
    }

    public final void add(UploadPackage pkg) {
        try {
            try {
                pkg.save(); // 保存到队列
                final int total = queue.size();

                // With ten packages queued this one is not added, but save above has already
                // written its .pck file.
                if (total > 9) {
                    Logger.log("queue is full");
                } else {
                    totalCount = totalCount + 1;
                    int sending;
                    // Before sending starts sentCount is 0, so the first add shows 1/1 instead of
                    // 0/1.
                    if (sentCount == 0) {
                        sending = 1;
                    } else {
                        sending = sentCount;
                    }

                    remoteViews.setTextViewText(R.id.txtProgressTitle, "发送中(" + sending + "/" + totalCount + ")");
                    notification.contentView = remoteViews;
                    notification.contentIntent = pendingIntent;
                    notification.flags = Notification.FLAG_NO_CLEAR;
                    notification.tickerText = "发送中(" + sending + "/" + totalCount + ")";
                    notificationManager.notify(0, notification);

                    queue.put(pkg);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a thread paused on a network error is interrupted, so connectivity broadcasts leave a
     * sending or idle thread alone.
     */
    public final void resume() {
        if (sendThread != null) {
            if (sendThread.isPaused()) {
                sendThread.resumeSending();
            }
        }
    }
}
