/*
 * Stores one user's values in named fields and exposes several of them under list-facing aliases.
 * An alias getter therefore returns a field set by a differently named setter, e.g. setGender then
 * getEmail. Three setters write the single attended flag, so the last of setAttended, setRelation
 * or setFollowStatus wins. getStatus and getType read no field and always return null.
 */
package com.rentedor.vfood.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A recommended or searched weibo user (WeiboFriendApi). The lists read it under other names:
 * displayName is the name, email the gender, nickname the location, avatarUrl and phone the
 * profile image, reason the remark, photos the pics, likeCount and shareCount the totals;
 * attended is the follow relation.
 */
public final class RecommendPerson {
	/**
	 * weiboId has no aliases. The class has no equals, so two instances for the same user compare
	 * as different.
	 */
	private String weiboId;
	private String name;
	private String gender;
	private String location;
	/**
	 * Read by both getAvatarUrl and getPhone, so getPhone returns an image URL, not a number.
	 */
	private String profileImageUrl;
	private String remark;
	/**
	 * A raw ArrayList, so the element type is unchecked. It stays null until setPics is called.
	 */
	private ArrayList pics;
	/**
	 * Both totals are ints that default to 0 when never set, which looks the same as a real count
	 * of 0.
	 */
	private int likedTotal;
	private int shareTotal;
	private boolean attended;

	public final String getWeiboId() {
		return weiboId;
	}

	public final void setWeiboId(String weiboId) {
		this.weiboId = weiboId;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	/** Same as getName. */
	public final String getDisplayName() {
		return name;
	}

	public final String getGender() {
		return gender;
	}

	public final void setGender(String gender) {
		this.gender = gender;
	}

	/** Same as getGender. */
	public final String getEmail() {
		return gender;
	}

	public final String getLocation() {
		return location;
	}

	public final void setLocation(String location) {
		this.location = location;
	}

	/** Same as getLocation. */
	public final String getNickname() {
		return location;
	}

	public final void setProfileImageUrl(String profileImageUrl) {
		this.profileImageUrl = profileImageUrl;
	}

	/** The profileImageUrl. */
	public final String getAvatarUrl() {
		return profileImageUrl;
	}

	/** The profileImageUrl. */
	public final String getPhone() {
		return profileImageUrl;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}

	/** The remark. */
	public final String getReason() {
		return remark;
	}

	/** Keeps the given list (an ArrayList). */
	public final void setPics(List pics) {
		// Kept by reference without copying. A List other than an ArrayList throws
		// ClassCastException at this cast; null is stored as null.
		this.pics = (ArrayList) pics;
	}

	/** The pics. */
	public final ArrayList getPhotos() {
		return pics;
	}

	public final void setLikedTotal(int likedTotal) {
		this.likedTotal = likedTotal;
	}

	/** The likedTotal. */
	public final int getLikeCount() {
		return likedTotal;
	}

	public final void setShareTotal(int shareTotal) {
		this.shareTotal = shareTotal;
	}

	/** The shareTotal. */
	public final int getShareCount() {
		return shareTotal;
	}

	public final boolean isAttended() {
		return attended;
	}

	public final void setAttended(boolean attended) {
		this.attended = attended;
	}

	/** Same as setAttended. */
	public final void setRelation(boolean attended) {
		this.attended = attended;
	}

	/** Same as setAttended. */
	public final void setFollowStatus(boolean attended) {
		this.attended = attended;
	}

	/** No parser fills a status; null. */
	public final String getStatus() {
		// Callers comparing this against any value always take the null branch.
		return null;
	}

	/** No parser fills a type; null. */
	public final String getType() {
		return null;
	}
}
