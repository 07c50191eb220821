package com.rentedor.vfood.push;

import android.util.Log;

/**
 * 连接断开时启动重连线程
 */
final class PersistentConnectionListener implements b.b.a.j {

	private final PushConnection client;

	PersistentConnectionListener(PushConnection client) {
		this.client = client;
	}

	public void a() {
		Log.d(PushConnection.TAG, "connectionClosed()...");
	}

	public void a(Exception e) {
		Log.d(PushConnection.TAG, "connectionClosedOnError()...", e);
		client.startConnectionThread();
	}
}
