// Stand-in for the XMPP client library's ConnectionConfiguration.SecurityMode (not the vendor's code);
// hands on to Smack 4.4.8's SecurityMode of the same name.
package b.b.a;

public enum h {
	required
}
