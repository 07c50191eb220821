/*
 * Two unread counters that are set separately. Both default to 0 when unset, and the notice count
 * is read back only under the name getRemindCount.
 */
package com.rentedor.vfood.entity;

/**
 * The unread counts of the main frame: messages and notices (read as the remind count).
 */
public final class UnreadCount {
	private int messageCount;
	private int noticeCount;

	public final int getMessageCount() {
		return messageCount;
	}

	public final void setMessageCount(int messageCount) {
		this.messageCount = messageCount;
	}

	public final void setNoticeCount(int noticeCount) {
		this.noticeCount = noticeCount;
	}

	/** The noticeCount. */
	public final int getRemindCount() {
		return noticeCount;
	}
}
