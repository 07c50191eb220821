/*
 * Holds eight strings for one reply. Only subtitle and image have getters; the other six fields
 * are write-only here. Because the class is Serializable, all eight fields are written out.
 */
package com.rentedor.vfood.entity;

import java.io.Serializable;

/**
 * A reply shown under a comment: title is the userID, subtitle the userName, tag the avatar, image
 * the comment text, url create_time, note the location, date the mID and author the cID.
 */
public final class ItemEntity implements Serializable {
	private String title;
	private String subtitle;
	private String tag;
	/**
	 * Despite its name, this field holds the reply's text, so getImage returns text rather than an
	 * image URL.
	 */
	private String image;
	private String url;
	private String note;
	private String date;
	private String author;

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getSubtitle() {
		return subtitle;
	}

	public final void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public final void setTag(String tag) {
		this.tag = tag;
	}

	public final String getImage() {
		return image;
	}

	public final void setImage(String image) {
		this.image = image;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final void setNote(String note) {
		this.note = note;
	}

	public final void setDate(String date) {
		this.date = date;
	}

	public final void setAuthor(String author) {
		this.author = author;
	}
}
