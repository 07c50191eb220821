/*
 * Two independent strings with plain getters and setters and no checks, so either stays null until
 * set. There is no equals, so two instances compare by reference.
 */
package com.rentedor.vfood.entity;

/**
 * A city: name is the city id, value the city name.
 */
public final class PairEntity {
	private String name;
	private String value;

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getValue() {
		return value;
	}

	public final void setValue(String value) {
		this.value = value;
	}
}
