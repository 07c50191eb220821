// Stand-in for the XMPP client library's Packet (not the vendor's code); ag hands it on to Smack
// 4.4.8 as XML and makes it from what Smack receives.
package b.b.a.c;

import java.util.concurrent.atomic.AtomicLong;

import org.jivesoftware.smack.util.StringUtils;

public abstract class j {
	private static final String ID_PREFIX = StringUtils.randomString(5) + "-";
	private static final AtomicLong ID_COUNT = new AtomicLong();

	String id = ID_PREFIX + ID_COUNT.getAndIncrement();
	String to;
	String from;
	q error;

	/** toXML */
	public abstract String i();

	/** getPacketID */
	public String j() {
		return id;
	}

	/** getError */
	public q m() {
		return error;
	}
}
