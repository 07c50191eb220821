/*
 * Handles a notification broadcast only for logged-in users. It maps the NOTIFICATION_TYPE extra
 * to main-frame tab ids that it saves, then brings the app forward. It scans up to 100 running
 * tasks for the first one whose top activity belongs to this package. A LaunchActivity or
 * GuideActivity on top is started again; any other activity leads to MainFrameActivity with
 * "launch_from_push" set. If no task matches, LaunchActivity is started.
 */
package com.rentedor.vfood.view;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rentedor.vfood.api3.UserSession;

import java.util.Iterator;
import java.util.List;

public class NotificationBridgeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A logged-out user gets neither saved tab ids nor a launched screen.
        if (!UserSession.isUserLogined()) {
            return;
        } else {
            String notificationType = intent.getStringExtra("NOTIFICATION_TYPE");
            
            // "activities" saves tab 2 with sub-tab 1, while "awardNotice" and "notice" save tab 2
            // with sub-tab 2. An unknown or missing type saves nothing, but the app is still
            // brought forward.
            if ("awardNotice".equals(notificationType)) {
                MainFrameCheckedState.saveCheckedId(2);
                MainFrameCheckedState.saveSubCheckedId(2);
            } else if ("activities".equals(notificationType)) {
                MainFrameCheckedState.saveCheckedId(2);
                MainFrameCheckedState.saveSubCheckedId(1);
            } else if ("notice".equals(notificationType)) {
                MainFrameCheckedState.saveCheckedId(2);
                MainFrameCheckedState.saveSubCheckedId(2);
            } else if ("notice".equals(notificationType)) {
                MainFrameCheckedState.saveCheckedId(2);
                MainFrameCheckedState.saveSubCheckedId(2);
            }
            
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<RunningTaskInfo> taskList = am.getRunningTasks(100);
            RunningTaskInfo task;
            Iterator<RunningTaskInfo> serviceIterator = taskList.iterator();
            boolean launched = false;
            
            while (serviceIterator.hasNext()) {
                task = serviceIterator.next();
                
                // Compares packages, not class names, so any of the app's activities counts, and
                // the loop stops at the first match.
                if (context.getPackageName().equals(task.topActivity.getPackageName())) {
                    launched = true;
                    String className = task.topActivity.getClassName();
                    Intent newIntent = new Intent();
                    
                    if (LaunchActivity.class.getName().equals(className)) {
                        newIntent.setClass(context, LaunchActivity.class);
                    } else if (GuideActivity.class.getName().equals(className)) {
                        newIntent.setClass(context, GuideActivity.class);
                    } else {
                        newIntent.setClass(context, MainFrameActivity.class);
                        // Only the MainFrameActivity path carries this extra.
                        newIntent.putExtra("launch_from_push", true);
                    }
                    
                    // A receiver's context is not an activity, so starting an activity from it
                    // needs FLAG_ACTIVITY_NEW_TASK; without it, startActivity throws.
                    newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(newIntent);
                    break;
                }
            }
            
            // No matching task was found, so the app is started from LaunchActivity.
            if (!launched) {
                Intent newIntent = new Intent();
                newIntent.setClass(context, LaunchActivity.class);
                newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(newIntent);
            }
        }
    }
}
