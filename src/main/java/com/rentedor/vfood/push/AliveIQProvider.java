package com.rentedor.vfood.push;

import org.xmlpull.v1.XmlPullParser;

/**
 * 解析心跳
 */
public class AliveIQProvider implements b.b.a.d.a {

	public b.b.a.c.d a(XmlPullParser parser) throws Exception {
		while (!(parser.next() == XmlPullParser.END_TAG && "alive".equals(parser.getName()))) {
		}
		return new AliveIQ();
	}
}
