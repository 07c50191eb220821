/*
 * Handles incoming push notices in two steps. processPacket runs on whatever thread the connection
 * delivers packets on; it only logs the packet and posts it to the client's Handler. show then
 * runs on that Handler's thread, where it posts a status-bar notification whose tap goes through
 * NotificationBridgeReceiver and broadcasts the notice type.
 */
package com.rentedor.vfood.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.rentedor.vfood.R;
import com.rentedor.vfood.view.NotificationBridgeReceiver;

import java.util.Random;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;

/**
 * 收到推送通知时在状态栏显示，点击后由 NotificationBridgeReceiver 打开对应的消息页；
 * 同时广播给已打开的消息页
 */
final class NotificationPacketListener implements PacketListener {

	private final PushConnection client;

	private final Random random = new Random();

	NotificationPacketListener(PushConnection client) {
		this.client = client;
	}

	public void processPacket(Packet packet) {
		final NotificationIQ notification = (NotificationIQ) packet;
		Log.d(PushConnection.TAG, "notification: " + notification.toXML());
		client.getHandler().post(new Runnable() {
			public void run() {
				show(notification);
			}
		});
	}

	private void show(NotificationIQ notification) {
		Context context = client.getContext();
		// One random id serves as both the PendingIntent request code and the notification id.
		// Each notice therefore gets its own tap intent and does not replace an earlier one. With
		// FLAG_UPDATE_CURRENT, a shared request code would overwrite the earlier intent's
		// NOTIFICATION_TYPE extra.
		int id = random.nextInt(Integer.MAX_VALUE);
		Intent intent = new Intent(context, NotificationBridgeReceiver.class);
		intent.putExtra("NOTIFICATION_TYPE", notification.getNotificationType());
		PendingIntent contentIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification.Builder builder = new Notification.Builder(context)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(notification.getTitle())
				.setContentText(notification.getMessage())
				.setContentIntent(contentIntent)
				.setDefaults(Notification.DEFAULT_SOUND)
				.setAutoCancel(true)
				.setWhen(System.currentTimeMillis());
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, builder.build());
		// an open messages screen switches to the notice's tab
		Intent broadcast = new Intent("com.rentedor.action.broadcast");
		broadcast.putExtra("NOTIFICATION_TYPE", notification.getNotificationType());
		context.sendBroadcast(broadcast);
	}
}
