/*
 * Plain value holder for one user's profile page. The setters fill generic slots and the page
 * reads them back through alias getters, so each shown value is stored in one field and two
 * getters can return the same slot. It is Serializable and its fields are only strings, ints and a
 * boolean, so a whole instance can be put in an Intent extra or a Bundle.
 */
package com.rentedor.vfood.entity;

import java.io.Serializable;

/**
 * A weifood user page (mine or another user's), in these slots: name is the user id, address
 * the screen name, phone the avatar URL, email the gender, nickname the location, enabled
 * whether the user is followed. UserInfoApi puts the counts in level (coupons), mode (shares),
 * interval (footprints), duration (photos), timeout (cards), limit (likes) and offset (liked).
 * The page reads these slots under their own names (getAvatarUrl, getSharedCount, ...).
 */
public final class SettingsEntity implements Serializable {
	private String name;
	private String address;
	private String phone;
	private String email;
	private String nickname;
	/**
	 * Defaults to false, so a user whose follow state was never set reads as not followed.
	 */
	private boolean enabled;
	/**
	 * Every int count slot defaults to 0, so a count that was never set reads as zero and not as a
	 * missing value.
	 */
	private int level;
	private int mode;
	private int interval;
	private int duration;
	private int timeout;
	private int limit;
	private int offset;
	private String status;
	private String type;

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getAddress() {
		return address;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public final void setPhone(String phone) {
		this.phone = phone;
	}

	/** The phone. */
	public final String getAvatarUrl() {
		return phone;
	}

	/** The phone. */
	public final String getProfileUrl() {
		return phone;
	}

	public final void setEmail(String email) {
		this.email = email;
	}

	/** The email. */
	public final String getGender() {
		return email;
	}

	public final void setNickname(String nickname) {
		this.nickname = nickname;
	}

	/** The nickname. */
	public final String getLocation() {
		return nickname;
	}

	public final boolean getEnabled() {
		return enabled;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final void setMode(int mode) {
		this.mode = mode;
	}

	/** The mode. */
	public final int getSharedCount() {
		return mode;
	}

	public final void setInterval(int interval) {
		this.interval = interval;
	}

	/** The interval. */
	public final int getFootprintCount() {
		return interval;
	}

	public final void setDuration(int duration) {
		this.duration = duration;
	}

	/** The duration. */
	public final int getGalleryCount() {
		return duration;
	}

	public final void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public final int getLimit() {
		return limit;
	}

	public final void setLimit(int limit) {
		this.limit = limit;
	}

	/** Same as getLimit. */
	public final int getLikeCount() {
		return limit;
	}

	public final void setOffset(int offset) {
		this.offset = offset;
	}

	/** The offset. */
	public final int getLikedCount() {
		// Likes received and likes given are kept in separate slots: offset here and limit for
		// getLikeCount. Swapping the two setters would swap the two figures.
		return offset;
	}

	public final void setStatus(String status) {
		this.status = status;
	}

	public final void setType(String type) {
		this.type = type;
	}
}
