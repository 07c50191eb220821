// Stand-in for the XMPP client library's PacketFilter (not the vendor's code): ag asks it which of
// the packets Smack 4.4.8 receives a listener gets.
package b.b.a.b;

public interface i {

	/** accept */
	boolean a(b.b.a.c.j packet);
}
