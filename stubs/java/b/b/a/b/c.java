// Stand-in for the XMPP client library's PacketIDFilter (not the vendor's code); ag applies it to
// packets that Smack 4.4.8 receives.
package b.b.a.b;

public class c implements i {
	private final String packetId;

	public c(String packetId) {
		this.packetId = packetId;
	}

	public boolean a(b.b.a.c.j packet) {
		return packetId.equals(packet.j());
	}
}
