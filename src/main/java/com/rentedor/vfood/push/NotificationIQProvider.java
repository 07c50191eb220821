/*
 * Reads the title, message and type children of a notification element into a new NotificationIQ.
 */
package com.rentedor.vfood.push;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * 解析推送通知
 */
public class NotificationIQProvider implements IQProvider {

	public IQ parseIQ(XmlPullParser parser) throws Exception {
		NotificationIQ notification = new NotificationIQ();
		// Loops until the closing notification tag, so unknown children are skipped and missing
		// ones leave their fields null. nextText consumes each known element through its end tag,
		// so its text never comes back as a separate event.
		for (int event = parser.next(); !(event == XmlPullParser.END_TAG && "notification".equals(parser.getName())); event = parser.next()) {
			if (event == XmlPullParser.START_TAG) {
				if ("title".equals(parser.getName())) {
					notification.setTitle(parser.nextText());
				} else if ("message".equals(parser.getName())) {
					notification.setMessage(parser.nextText());
				} else if ("type".equals(parser.getName())) {
					notification.setNotificationType(parser.nextText());
				}
			}
		}
		return notification;
	}
}
