/*
 * Started service whose lifetime brackets the push connection. onCreate builds the helpers and
 * connects for the user logged in at that moment, and onDestroy disconnects.
 */
package com.rentedor.vfood.push;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.api3.UserSession;

/**
 * 推送服务：为已登录用户保持与推送服务器的连接
 */
public class NotificationService extends Service {

	public static final String TAG = Logger.makeLogTag(NotificationService.class);

	private TaskSubmitter taskSubmitter;
	private TaskTracker taskTracker;
	private SharedPreferences sharedPreferences;
	private PushConnection pushConnection;

	@Override
	public void onCreate() {
		taskSubmitter = new TaskSubmitter();
		taskTracker = new TaskTracker(this);
		sharedPreferences = getSharedPreferences("push_preferences", MODE_PRIVATE);
		// The user id is read once, here, so the connection keeps using it until the service is
		// destroyed and created again.
		pushConnection = new PushConnection(this, UserSession.getWeiboId());
		pushConnection.connect2();
	}

	@Override
	public void onDestroy() {
		pushConnection.disconnect2();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means no client can bind; the service runs only when it is started.
		return null;
	}

	public TaskSubmitter getTaskSubmitter() {
		return taskSubmitter;
	}

	public TaskTracker getTaskTracker() {
		return taskTracker;
	}

	public SharedPreferences getSharedPreferences() {
		return sharedPreferences;
	}
}
