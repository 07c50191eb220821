/*
 * Every instance writes the same fixed child element; only the IQ envelope, such as id and type,
 * differs.
 */
package com.rentedor.vfood.push;

import org.jivesoftware.smack.packet.IQ;

/**
 * 推送服务器的心跳：&lt;alive xmlns="androidpn:iq:alive"/&gt;
 */
public class AliveIQ extends IQ {

	@Override
	public String getChildElementXML() {
		return "<alive xmlns=\"androidpn:iq:alive\"/>";
	}
}
