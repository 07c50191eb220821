/*
 * Starts or stops NotificationService through the given Context; register and unregister each
 * build a fresh explicit Intent for that service, so the two calls can be repeated in any order.
 */
package com.rentedor.vfood.push;

import android.content.Context;
import android.content.Intent;

/**
 * 注册/注销推送：启动或停止推送服务
 */
public class PushRegistrar {

	private final Context context;

	public PushRegistrar(Context context) {
		this.context = context;
	}

	public void register() {
		context.startService(new Intent(context, NotificationService.class));
	}

	public void unregister() {
		context.stopService(new Intent(context, NotificationService.class));
	}
}
