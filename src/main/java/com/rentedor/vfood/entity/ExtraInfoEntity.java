/*
 * Holds four independent strings for one entry. Only value and unit have getters, so key and label
 * are written but never read back through this class.
 */
package com.rentedor.vfood.entity;

/**
 * A friend who shared about a store (store detail): key is the uid, value the id (mID) of the
 * share, label its create_time and unit the avatar URL.
 */
public final class ExtraInfoEntity {
	private String key;
	private String value;
	private String label;
	private String unit;

	public final void setKey(String key) {
		this.key = key;
	}

	public final String getValue() {
		return value;
	}

	public final void setValue(String value) {
		this.value = value;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final String getUnit() {
		return unit;
	}

	public final void setUnit(String unit) {
		this.unit = unit;
	}
}
