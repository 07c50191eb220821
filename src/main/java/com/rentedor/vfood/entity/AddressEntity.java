/*
 * Serializable holder of nine string slots, several of which can be written and read under more
 * than one name. Alias setters and getters use the same field as the plain ones, so a value set
 * through setName reads back through getProvince or getNick. Nothing is checked or derived, and
 * unset slots stay null.
 */
package com.rentedor.vfood.entity;

import java.io.Serializable;

/**
 * A weibo user (comment author, follower, timeline author, brand header) in the parsers' slots:
 * country is the weibo id, province the name, city the avatar (profile image) URL, street the
 * location and road the gender. UserRequest also fills number (name), detail (phone), note
 * (mobile) and zip (birthday). The setters and getters under the natural names (uid, name, ...)
 * use the same slots.
 */
public final class AddressEntity implements Serializable {
	/**
	 * Written by setCountry and setUid, and read by getCountry and getId.
	 */
	private String country;
	/**
	 * Written by setProvince and setName, and read by getProvince and getNick.
	 */
	private String province;
	/**
	 * Written by setCity and setProfileImageUrl, and read by getCity and getPicUrl.
	 */
	private String city;
	/**
	 * Written by setStreet and setLocation; getStreet reads it.
	 */
	private String street;
	/**
	 * Written by setRoad and setGender; getRoad reads it.
	 */
	private String road;
	private String detail;
	private String note;
	private String number;
	private String zip;

	public final String getCountry() {
		return country;
	}

	public final void setCountry(String country) {
		this.country = country;
	}

	/** Same as setCountry. */
	public final void setUid(String uid) {
		this.country = uid;
	}

	/** Same as getCountry. */
	public final String getId() {
		return country;
	}

	public final String getProvince() {
		return province;
	}

	public final void setProvince(String province) {
		this.province = province;
	}

	/** Same as setProvince. */
	public final void setName(String name) {
		this.province = name;
	}

	/** Same as getProvince. */
	public final String getNick() {
		return province;
	}

	public final String getCity() {
		return city;
	}

	public final void setCity(String city) {
		this.city = city;
	}

	/** Same as setCity. */
	public final void setProfileImageUrl(String profileImageUrl) {
		this.city = profileImageUrl;
	}

	/** Same as getCity. */
	public final String getPicUrl() {
		return city;
	}

	public final String getStreet() {
		return street;
	}

	public final void setStreet(String street) {
		this.street = street;
	}

	/** Same as setStreet. */
	public final void setLocation(String location) {
		this.street = location;
	}

	public final String getRoad() {
		return road;
	}

	public final void setRoad(String road) {
		this.road = road;
	}

	/** Same as setRoad. */
	public final void setGender(String gender) {
		this.road = gender;
	}

	public final String getDetail() {
		return detail;
	}

	public final void setDetail(String detail) {
		this.detail = detail;
	}

	public final String getNote() {
		return note;
	}

	public final void setNote(String note) {
		this.note = note;
	}

	public final String getNumber() {
		return number;
	}

	public final void setNumber(String number) {
		this.number = number;
	}

	public final String getZip() {
		return zip;
	}

	public final void setZip(String zip) {
		this.zip = zip;
	}
}
