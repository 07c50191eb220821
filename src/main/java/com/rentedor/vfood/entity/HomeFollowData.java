/*
 * An immutable pair of a label string and a page, both set once in the constructor with no
 * setters. Serializing it also serializes the page, so the page's items must be serializable too.
 */
package com.rentedor.vfood.entity;

import java.io.Serializable;

/**
 * What the home lists cache in a file (homefollow_/homenearby_ plus the user id): the
 * "updated at" label and the page of comments.
 */
public final class HomeFollowData implements Serializable {
	private String cursor;
	private PagedList pagedList;

	public HomeFollowData(String cursor, PagedList pagedList) {
		this.cursor = cursor;
		this.pagedList = pagedList;
	}

	public final String getCursor() {
		return cursor;
	}

	public final PagedList getPagedList() {
		return pagedList;
	}
}
