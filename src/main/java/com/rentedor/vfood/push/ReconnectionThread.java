/*
 * Background loop that sleeps, then checks the client's XMPP connection and calls reconnect when
 * it is missing, disconnected or not authenticated. Interrupting the thread ends the loop, usually
 * by waking the sleep.
 */
package com.rentedor.vfood.push;

import android.util.Log;

import org.jivesoftware.smack.XMPPConnection;

/**
 * 重连线程：连接不可用时按逐渐增长的间隔（10 秒起，最长 10 分钟）重新连接，直到被中断
 */
final class ReconnectionThread extends Thread {

	private final PushConnection client;

	private int waitSeconds = 10;

	ReconnectionThread(PushConnection client) {
		this.client = client;
	}

	@Override
	public void run() {
		try {
			while (!isInterrupted()) {
				Log.d(PushConnection.TAG, "Trying to reconnect in " + waitSeconds + " seconds");
				Thread.sleep(waitSeconds * 1000L);
				XMPPConnection connection = client.getXmppConnection();
				if (connection != null && connection.isConnected() && connection.isAuthenticated()) {
					waitSeconds = 10;
				} else {
					client.reconnect();
					// The wait doubles after each reconnect attempt, capped at 600: 10, 20, 40,
					// 80, 160, 320, then 600 seconds; a healthy check resets it to 10.
					waitSeconds = Math.min(waitSeconds * 2, 600);
				}
			}
		} catch (InterruptedException e) {
			Log.d(PushConnection.TAG, "Reconnection thread stopped");
		}
	}
}
