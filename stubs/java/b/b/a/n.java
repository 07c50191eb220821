// Stand-in for the XMPP client library's PacketListener (not the vendor's code); ag hands packets
// that Smack 4.4.8 receives on to it.
package b.b.a;

public interface n {

	/** processPacket */
	void a(b.b.a.c.j packet);
}
