package com.rentedor.vfood.entity;

import java.io.Serializable;

/**
 * TODO
 */
public final class SettingsEntity implements Serializable {
	private String address;
	private String avatarUrl;
	private int duration;
	private String email;
	private boolean enabled;
	private String footprintCount;
	private String galleryCount;
	private String gender;
	private int interval;
	private int level;
	private String likeCount;
	private String likedCount;
	private int limit;
	private String location;
	private int mode;
	private String name;
	private String nickname;
	private int offset;
	private String phone;
	private String profileUrl;
	private String sharedCount;
	private String status;
	private int timeout;
	private String type;

	public final void setAddress(String address) {
		this.address = address;
	}

	public final String getAvatarUrl() {
		return avatarUrl;
	}

	public final void setDuration(int duration) {
		this.duration = duration;
	}

	public final void setEmail(String email) {
		this.email = email;
	}

	public final boolean getEnabled() {
		return enabled;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final String getFootprintCount() {
		return footprintCount;
	}

	public final String getGalleryCount() {
		return galleryCount;
	}

	public final String getGender() {
		return gender;
	}

	public final void setInterval(int interval) {
		this.interval = interval;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final String getLikeCount() {
		return likeCount;
	}

	public final String getLikedCount() {
		return likedCount;
	}

	public final int getLimit() {
		return limit;
	}

	public final void setLimit(int limit) {
		this.limit = limit;
	}

	public final String getLocation() {
		return location;
	}

	public final void setMode(int mode) {
		this.mode = mode;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public final void setOffset(int offset) {
		this.offset = offset;
	}

	public final void setPhone(String phone) {
		this.phone = phone;
	}

	public final String getProfileUrl() {
		return profileUrl;
	}

	public final String getSharedCount() {
		return sharedCount;
	}

	public final void setStatus(String status) {
		this.status = status;
	}

	public final void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public final void setType(String type) {
		this.type = type;
	}
}
