/*
 * Holds an id, a label and a selected flag. The getId/setId and getName/setName accessors are
 * aliases over title and summary, so a value written under one name is read back under the other,
 * e.g. setId("7") makes getTitle() return "7".
 */
package com.rentedor.vfood.entity;

/**
 * A filter choice (cuisine, business area, store type): title is its id, summary the label
 * shown, enabled marks the selected one. Id and name are the same two values.
 */
public final class FlagPairEntity {
	private String title;
	private String summary;
	/**
	 * Defaults to false. Nothing in this class clears the flag on other entries, so setting one
	 * entry leaves any previously selected entry still marked.
	 */
	private boolean enabled;

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	/** Same as getTitle. */
	public final String getId() {
		return title;
	}

	/** Same as setTitle. */
	public final void setId(String id) {
		this.title = id;
	}

	public final String getSummary() {
		return summary;
	}

	public final void setSummary(String summary) {
		this.summary = summary;
	}

	/** Same as getSummary. */
	public final String getName() {
		return summary;
	}

	/** Same as setSummary. */
	public final void setName(String name) {
		this.summary = name;
	}

	public final boolean getEnabled() {
		return enabled;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
