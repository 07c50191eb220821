// Stand-in for the XMPP client library's ProviderManager (not the vendor's code); hands each IQ
// provider on to Smack 4.4.8's ProviderManager.
package b.b.a.d;

import android.util.Xml;

import java.io.StringReader;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.namespace.QName;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.util.PacketParserUtils;
import org.jivesoftware.smack.xml.XmlPullParser;

public class c {
	private static final c INSTANCE = new c();

	private final Set<QName> iqElements = ConcurrentHashMap.newKeySet();

	/** getInstance */
	public static c a() {
		return INSTANCE;
	}

	/** addIQProvider: provider is an {@link a}; what it parses reaches the listeners as its own IQ. */
	public void a(final String element, final String namespace, Object provider) {
		final a iqProvider = (a) provider;
		ProviderManager.addIQProvider(element, namespace, new IQProvider<IQ>() {
			@Override
			public IQ parse(XmlPullParser parser, int initialDepth, XmlEnvironment environment) {
				try {
					org.xmlpull.v1.XmlPullParser childParser = Xml.newPullParser();
					childParser.setFeature(org.xmlpull.v1.XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
					childParser.setInput(new StringReader(PacketParserUtils.parseElement(parser, true).toString()));
					childParser.nextTag();
					return new b.b.a.c.d.Carrier(element, namespace, iqProvider.a(childParser));
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
		});
		iqElements.add(new QName(namespace, element));
	}

	/** The elements of the IQs an IQ provider was added for. */
	public Set<QName> iqElements() {
		return iqElements;
	}
}
