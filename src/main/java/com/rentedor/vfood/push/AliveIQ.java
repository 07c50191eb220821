package com.rentedor.vfood.push;

/**
 * 推送服务器的心跳：&lt;alive xmlns="androidpn:iq:alive"/&gt;
 */
public class AliveIQ extends b.b.a.c.d {

	@Override
	public String g() {
		return "<alive xmlns=\"androidpn:iq:alive\"/>";
	}
}
