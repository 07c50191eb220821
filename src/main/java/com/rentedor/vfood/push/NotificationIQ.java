/*
 * Carries the title, message and type of a push notice. NotificationIQProvider fills it, and
 * getChildElementXML writes it back as XML.
 */
package com.rentedor.vfood.push;

import android.text.TextUtils;

import org.jivesoftware.smack.packet.IQ;

/**
 * 推送通知：&lt;notification xmlns="androidpn:iq:notification"&gt; 及其 title、message、type
 * （type 为 awardNotice、activities 或 notice，决定点开后进入的消息页）
 */
public class NotificationIQ extends IQ {

	private String title;

	private String message;

	private String type;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getNotificationType() {
		return type;
	}

	public void setNotificationType(String type) {
		this.type = type;
	}

	@Override
	public String getChildElementXML() {
		// Each value is HTML-escaped so that characters such as < and & cannot break the XML.
		// String.valueOf turns an unset field into the text "null", so a notice without a title is
		// written as <title>null</title>.
		return "<notification xmlns=\"androidpn:iq:notification\"><title>" + TextUtils.htmlEncode(String.valueOf(title))
				+ "</title><message>" + TextUtils.htmlEncode(String.valueOf(message)) + "</message><type>"
				+ TextUtils.htmlEncode(String.valueOf(type)) + "</type></notification>";
	}
}
