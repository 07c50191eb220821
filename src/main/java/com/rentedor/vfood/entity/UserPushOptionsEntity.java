package com.rentedor.vfood.entity;

import java.io.Serializable;

/**
 * TODO
 */
public final class UserPushOptionsEntity implements Serializable {
	private String atMe;
	private String comment;
	private String follow;
	private String friend;
	private String guid;
	private String like;
	private String mention;
	private String notice;

	public final String getAtMe() {
		return atMe;
	}

	public final void setAtMe(String atMe) {
		this.atMe = atMe;
	}

	public final String getComment() {
		return comment;
	}

	public final void setComment(String comment) {
		this.comment = comment;
	}

	public final String getFollow() {
		return follow;
	}

	public final void setFollow(String follow) {
		this.follow = follow;
	}

	public final String getFriend() {
		return friend;
	}

	public final void setFriend(String friend) {
		this.friend = friend;
	}

	public final String getGuid() {
		return guid;
	}

	public final void setGuid(String guid) {
		this.guid = guid;
	}

	public final String getLike() {
		return like;
	}

	public final void setLike(String like) {
		this.like = like;
	}

	public final String getMention() {
		return mention;
	}

	public final void setMention(String mention) {
		this.mention = mention;
	}

	public final String getNotice() {
		return notice;
	}

	public final void setNotice(String notice) {
		this.notice = notice;
	}
}
