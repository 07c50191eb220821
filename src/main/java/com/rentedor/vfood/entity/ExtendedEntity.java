/*
 * Extends PagedList with one title string that can be set but is not read back here; items and
 * total behave exactly as in PagedList.
 */
package com.rentedor.vfood.entity;

/**
 * A page of timeline posts that also carries the server time of the reply (system_time) as its
 * title.
 */
public final class ExtendedEntity extends PagedList {
	private String title;

	public final void setTitle(String title) {
		this.title = title;
	}
}
