/*
 * Holds a page of items in a mutable ArrayList plus a total count, with alias accessors over both.
 * The total is the server's figure and is never derived from items.size(): a page of 20 taken from
 * 135 results keeps 135.
 */
package com.rentedor.vfood.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of a list plus the server's total. getItems and getList are the same list, getTotal
 * and getTotalCount the same number. It starts with an empty list, so callers may add to it at
 * once. Serializable for the home caches.
 */
public class PagedList<T> implements Serializable {
	/**
	 * Non-null when the object is constructed. setItems or setList can replace it with null, after
	 * which both getters return null.
	 */
	private ArrayList<T> items = new ArrayList<T>();
	private int total;

	public final ArrayList<T> getItems() {
		return items;
	}

	/** Same as getItems. */
	public final ArrayList<T> getList() {
		return items;
	}

	/** Keeps the given list (an ArrayList), so later adds to it show here. */
	public final void setItems(List<T> items) {
		// The reference is stored without copying. A List that is not an ArrayList throws
		// ClassCastException at this cast.
		this.items = (ArrayList<T>) items;
	}

	/** Same as setItems. */
	public final void setList(List<T> list) {
		setItems(list);
	}

	public final int getTotal() {
		return total;
	}

	/** Same as getTotal. */
	public final int getTotalCount() {
		return total;
	}

	public final void setTotal(int total) {
		this.total = total;
	}

	/** Same as setTotal. */
	public final void setTotalCount(int totalCount) {
		this.total = totalCount;
	}
}
