package com.rentedor.vfood.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * TODO
 */
public final class RecommendPerson implements Serializable {
	private boolean attended;
	private String avatarUrl;
	private String displayName;
	private String email;
	private boolean followStatus;
	private String gender;
	private int likeCount;
	private int likedTotal;
	private String location;
	private String name;
	private String nickname;
	private String phone;
	private ArrayList photos;
	private ArrayList pics;
	private String profileImageUrl;
	private String reason;
	private boolean relation;
	private String remark;
	private String shareCount;
	private int shareTotal;
	private String status;
	private String type;
	private String weiboId;

	public final boolean isAttended() {
		return attended;
	}

	public final void setAttended(boolean attended) {
		this.attended = attended;
	}

	public final String getAvatarUrl() {
		return avatarUrl;
	}

	public final String getDisplayName() {
		return displayName;
	}

	public final String getEmail() {
		return email;
	}

	public final void setFollowStatus(boolean followStatus) {
		this.followStatus = followStatus;
	}

	public final String getGender() {
		return gender;
	}

	public final void setGender(String gender) {
		this.gender = gender;
	}

	public final int getLikeCount() {
		return likeCount;
	}

	public final void setLikedTotal(int likedTotal) {
		this.likedTotal = likedTotal;
	}

	public final String getLocation() {
		return location;
	}

	public final void setLocation(String location) {
		this.location = location;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getNickname() {
		return nickname;
	}

	public final String getPhone() {
		return phone;
	}

	public final ArrayList getPhotos() {
		return photos;
	}

	public final void setPics(List pics) {
		this.pics = (ArrayList) pics;
	}

	public final void setProfileImageUrl(String profileImageUrl) {
		this.profileImageUrl = profileImageUrl;
	}

	public final String getReason() {
		return reason;
	}

	public final void setRelation(boolean relation) {
		this.relation = relation;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}

	public final String getShareCount() {
		return shareCount;
	}

	public final void setShareTotal(int shareTotal) {
		this.shareTotal = shareTotal;
	}

	public final String getStatus() {
		return status;
	}

	public final String getType() {
		return type;
	}

	public final String getWeiboId() {
		return weiboId;
	}

	public final void setWeiboId(String weiboId) {
		this.weiboId = weiboId;
	}
}
