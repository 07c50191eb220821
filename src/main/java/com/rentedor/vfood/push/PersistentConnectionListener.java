/*
 * Smack connection listener that logs closures and, only when the connection closes on error, asks
 * the owning PushConnection to start its connection thread; the reconnection callbacks do nothing.
 */
package com.rentedor.vfood.push;

import android.util.Log;

import org.jivesoftware.smack.ConnectionListener;

/**
 * 连接断开时启动重连线程
 */
final class PersistentConnectionListener implements ConnectionListener {

	private final PushConnection client;

	PersistentConnectionListener(PushConnection client) {
		this.client = client;
	}

	public void connectionClosed() {
		Log.d(PushConnection.TAG, "connectionClosed()...");
	}

	public void connectionClosedOnError(Exception e) {
		Log.d(PushConnection.TAG, "connectionClosedOnError()...", e);
		client.startConnectionThread();
	}

	public void reconnectingIn(int seconds) {
	}

	public void reconnectionSuccessful() {
	}

	public void reconnectionFailed(Exception e) {
	}
}
