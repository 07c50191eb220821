// Stand-in for the XMPP client library's AndFilter (not the vendor's code); ag applies it to packets
// that Smack 4.4.8 receives.
package b.b.a.b;

public class a_2 implements i {
	private final i first;
	private final i second;

	public a_2(i first, i second) {
		this.first = first;
		this.second = second;
	}

	public boolean a(b.b.a.c.j packet) {
		return first.a(packet) && second.a(packet);
	}
}
