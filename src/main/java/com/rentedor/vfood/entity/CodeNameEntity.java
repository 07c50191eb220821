/*
 * Plain holder of three strings, id, code and name, each with an unchecked getter and setter; all
 * start as null.
 */
package com.rentedor.vfood.entity;

/**
 * An app-wide link from ShareInfoRequest: id is the "open" flag, code the name and name the url.
 */
public final class CodeNameEntity {
	private String id;
	private String code;
	private String name;

	public final String getId() {
		return id;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final String getCode() {
		return code;
	}

	public final void setCode(String code) {
		this.code = code;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}
}
