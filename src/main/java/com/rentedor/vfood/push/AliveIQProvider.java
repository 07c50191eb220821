/*
 * Turns a heartbeat child element into an AliveIQ without reading anything from it.
 */
package com.rentedor.vfood.push;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * 解析心跳
 */
public class AliveIQProvider implements IQProvider {

	public IQ parseIQ(XmlPullParser parser) throws Exception {
		// Advances past every event up to the closing alive tag, so the stream resumes right after
		// this element; any content inside is discarded.
		while (!(parser.next() == XmlPullParser.END_TAG && "alive".equals(parser.getName()))) {
		}
		return new AliveIQ();
	}
}
