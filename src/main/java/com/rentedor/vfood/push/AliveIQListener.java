package com.rentedor.vfood.push;

import android.util.Log;

/**
 * 回应推送服务器的心跳，表明客户端在线
 */
final class AliveIQListener implements b.b.a.n {

	private final PushConnection client;

	AliveIQListener(PushConnection client) {
		this.client = client;
	}

	public void a(b.b.a.c.j packet) {
		AliveIQ alive = (AliveIQ) packet;
		if (alive.h() == b.b.a.c.e.a || alive.h() == b.b.a.c.e.b) {
			Log.d(PushConnection.TAG, "alive: " + alive.i());
			client.getXmppConnection().a(b.b.a.c.d.a(alive));
		}
	}
}
