/*
 * Flat row of eight strings and one int count, each with a plain getter and setter and no logic.
 * count is a primitive, so an unset count reads 0 while unset strings read null, and a caller
 * cannot tell an explicit 0 from a missing count. The same class holds either kind of row the
 * class comment names, and nothing in an instance records which kind it holds, so the caller must
 * know which parser filled it.
 */
package com.rentedor.vfood.entity;

/**
 * A counted row: a member card transaction (TransactionListFetcher: title transCode, subtitle
 * merchantName, icon amount, tag balance, image consumeTime, url codeName, date cityId, note
 * storeId, count flag) or the latest message (LatestMessageRequest: title create_name,
 * subtitle message, count total).
 */
public final class CountEntity {
	private String title;
	private String subtitle;
	/**
	 * An int, so a value beyond the int range cannot be stored here; it defaults to 0.
	 */
	private int count;
	private String icon;
	private String image;
	private String url;
	private String date;
	private String tag;
	private String note;

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getSubtitle() {
		return subtitle;
	}

	public final void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public final int getCount() {
		return count;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final String getIcon() {
		return icon;
	}

	public final void setIcon(String icon) {
		this.icon = icon;
	}

	public final String getImage() {
		return image;
	}

	public final void setImage(String image) {
		this.image = image;
	}

	public final String getUrl() {
		return url;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final String getDate() {
		return date;
	}

	public final void setDate(String date) {
		this.date = date;
	}

	public final String getTag() {
		return tag;
	}

	public final void setTag(String tag) {
		this.tag = tag;
	}

	public final String getNote() {
		return note;
	}

	public final void setNote(String note) {
		this.note = note;
	}
}
