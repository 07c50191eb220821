// Stand-in for the XMPP client library's IQProvider (not the vendor's code): c hands it the child
// element of an IQ that Smack 4.4.8 received, on an org.xmlpull parser as the old library did.
package b.b.a.d;

import org.xmlpull.v1.XmlPullParser;

public interface a {

	/** parseIQ: the parser stands on the child element's start tag; it returns on its end tag. */
	b.b.a.c.d a(XmlPullParser parser) throws Exception;
}
