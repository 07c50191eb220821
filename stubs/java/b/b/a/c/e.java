// Stand-in for the XMPP client library's IQ.Type (not the vendor's code): get, set, result, error, as
// Smack 4.4.8 names them on the wire.
package b.b.a.c;

public enum e {
	a("get"), b("set"), c("result"), d("error");

	private final String name;

	e(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
