/*
 * Holds a title and a raw item list; setItems keeps the caller's list object rather than a copy,
 * so later changes to that list show through getItems.
 */
package com.rentedor.vfood.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The banners of one home category (title), at most five MapEntity records.
 */
public final class BannerEntity {
	private String title;
	private ArrayList items;

	public final void setTitle(String title) {
		this.title = title;
	}

	public final ArrayList getItems() {
		return items;
	}

	/** Keeps the given list (an ArrayList). */
	public final void setItems(List items) {
		// A List that is not a java.util.ArrayList, such as one from Arrays.asList, throws
		// ClassCastException; null passes.
		this.items = (ArrayList) items;
	}
}
