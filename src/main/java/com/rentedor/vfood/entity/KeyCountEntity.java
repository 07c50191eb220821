/*
 * An immutable pair set once in the constructor, a string and an int, with getters only and no
 * checks on either value.
 */
package com.rentedor.vfood.entity;

/**
 * An emotion (or mention or tag) in the picker: key is the text inserted, count the drawable id.
 */
public final class KeyCountEntity {
	private String key;
	private int count;

	public KeyCountEntity(String key, int count) {
		this.key = key;
		this.count = count;
	}

	public final String getKey() {
		return key;
	}

	public final int getCount() {
		return count;
	}
}
