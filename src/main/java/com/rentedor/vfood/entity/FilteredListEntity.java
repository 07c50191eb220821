/*
 * Describes one node of a two-level area tree, with an id, a label, a selection flag and a child
 * list. items stays null until setItems is called.
 */
package com.rentedor.vfood.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A business area: title is its id, subtitle the label, flag marks the selected one, items holds
 * its sub-areas (FilteredListEntity).
 */
public final class FilteredListEntity {
	private String title;
	private String subtitle;
	private boolean flag;
	/**
	 * A raw ArrayList, so elements are untyped and readers must cast each child themselves.
	 */
	private ArrayList items;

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

	public final boolean getFlag() {
		return flag;
	}

	public final void setFlag(boolean flag) {
		this.flag = flag;
	}

	public final ArrayList getItems() {
		return items;
	}

	/** Keeps the given list (an ArrayList). */
	public final void setItems(List items) {
		// The list is kept by reference, not copied, so later changes to it show through getItems.
		// A List that is not an ArrayList throws ClassCastException at this cast; null is stored
		// as null.
		this.items = (ArrayList) items;
	}
}
