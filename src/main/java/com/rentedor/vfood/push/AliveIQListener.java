/*
 * Answers each heartbeat from the push server with an empty result IQ, sent over the client's
 * shared XMPP connection.
 */
package com.rentedor.vfood.push;

import android.util.Log;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;

/**
 * 回应推送服务器的心跳，表明客户端在线
 */
final class AliveIQListener implements PacketListener {

	private final PushConnection client;

	AliveIQListener(PushConnection client) {
		this.client = client;
	}

	public void processPacket(Packet packet) {
		AliveIQ alive = (AliveIQ) packet;
		// Only GET and SET are answered. Result and error IQs are ignored, so two peers never keep
		// answering each other's replies.
		if (alive.getType() == IQ.Type.GET || alive.getType() == IQ.Type.SET) {
			Log.d(PushConnection.TAG, "alive: " + alive.toXML());
			client.getXmppConnection().sendPacket(IQ.createResultIQ(alive));
		}
	}
}
