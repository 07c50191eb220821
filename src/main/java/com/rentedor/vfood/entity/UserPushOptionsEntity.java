/*
 * Parcelable holder for a user's push switches, so it can travel between Android components in an
 * Intent or Bundle. All seven values are strings and may be null; Parcel.writeString and
 * readString carry a null through unchanged.
 */
package com.rentedor.vfood.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The push switches of a user ("1" on, "0" off) and the guid they are saved for. The "@ me"
 * switch of the settings screen is the server's mention switch.
 */
public final class UserPushOptionsEntity implements Parcelable {
	private String guid;
	private String comment;
	private String follow;
	private String friend;
	private String like;
	private String mention;
	private String notice;

	public final String getGuid() {
		return guid;
	}

	public final void setGuid(String guid) {
		this.guid = guid;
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

	/** Same as getMention. */
	public final String getAtMe() {
		return mention;
	}

	/** Same as setMention. */
	public final void setAtMe(String mention) {
		this.mention = mention;
	}

	public final String getNotice() {
		return notice;
	}

	public final void setNotice(String notice) {
		this.notice = notice;
	}

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the fields in a fixed order, and createFromParcel reads them back in that same order.
	 * A Parcel has no field names, so any field that is added, removed or moved must change in
	 * both places, or later values land in the wrong fields.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(guid);
		parcel.writeString(comment);
		parcel.writeString(follow);
		parcel.writeString(friend);
		parcel.writeString(like);
		parcel.writeString(mention);
		parcel.writeString(notice);
	}

	/**
	 * Required by the Parcelable contract: Android looks up this static field by the name CREATOR
	 * when it rebuilds an object from a Parcel.
	 */
	public static final Parcelable.Creator<UserPushOptionsEntity> CREATOR = new Parcelable.Creator<UserPushOptionsEntity>() {
		@Override
		public UserPushOptionsEntity createFromParcel(Parcel parcel) {
			UserPushOptionsEntity entity = new UserPushOptionsEntity();
			entity.guid = parcel.readString();
			entity.comment = parcel.readString();
			entity.follow = parcel.readString();
			entity.friend = parcel.readString();
			entity.like = parcel.readString();
			entity.mention = parcel.readString();
			entity.notice = parcel.readString();
			return entity;
		}

		@Override
		public UserPushOptionsEntity[] newArray(int size) {
			return new UserPushOptionsEntity[size];
		}
	};
}
