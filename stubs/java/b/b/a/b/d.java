// Stand-in for the XMPP client library's PacketTypeFilter (not the vendor's code); ag applies it to
// packets that Smack 4.4.8 receives.
package b.b.a.b;

public class d implements i {
	private final Class<?> type;

	public d(Class<?> type) {
		this.type = type;
	}

	public boolean a(b.b.a.c.j packet) {
		return type.isInstance(packet);
	}
}
