// Stand-in for the XMPP client library's Registration (not the vendor's code): the jabber:iq:register
// IQ that ag sends through Smack 4.4.8 to create an account.
package b.b.a.c;

import java.util.Map;

import org.jivesoftware.smack.util.StringUtils;

public class o extends d {
	private Map<?, ?> attributes;

	/** setAttributes */
	public void a(Map<?, ?> attributes) {
		this.attributes = attributes;
	}

	@Override
	public String g() {
		StringBuilder xml = new StringBuilder("<query xmlns=\"jabber:iq:register\">");
		if (attributes != null) {
			for (Map.Entry<?, ?> attribute : attributes.entrySet()) {
				xml.append('<').append(attribute.getKey()).append('>')
						.append(StringUtils.escapeForXmlText(String.valueOf(attribute.getValue())))
						.append("</").append(attribute.getKey()).append('>');
			}
		}
		return xml.append("</query>").toString();
	}
}
