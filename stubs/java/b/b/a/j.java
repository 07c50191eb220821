// Stand-in for the XMPP client library's ConnectionListener (not the vendor's code); ag hands Smack
// 4.4.8's connection events on to it.
package b.b.a;

public interface j {

	/** connectionClosed: the connection was closed on purpose. */
	void a();

	/** connectionClosedOnError: the connection broke. */
	void a(Exception e);
}
