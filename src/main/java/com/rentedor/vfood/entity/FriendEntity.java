/*
 * Carries one friend's profile strings plus an invite status and a separate inviting flag. Three
 * setters write the same status field, so whichever is called last wins. Equality and hashing use
 * only id, so a clone made by copy() compares equal to its source and can be found in collections
 * that hold the original.
 */
package com.rentedor.vfood.entity;

import java.io.Serializable;

/**
 * A weibo friend in the invite lists. status is 0 not invited, 1 invited, 2 already a user; the
 * server's status, the invite result (setInviteStatus) and the state set on opening the search
 * are that same value. Equal by id, so a filtered copy finds its original.
 */
public final class FriendEntity implements Serializable, Cloneable {
	private String id;
	private String name;
	private String avatar;
	private String gender;
	private String location;
	/**
	 * Expected to be 0, 1 or 2, but no range check is made. isInvited tests only for 1, so status
	 * 2 reads as not invited.
	 */
	private int status;
	/**
	 * Kept apart from status; none of the three status setters changes it.
	 */
	private boolean inviting;

	/** The copy that the search filter highlights. */
	public final FriendEntity copy() throws CloneNotSupportedException {
		// Object.clone makes a shallow field-by-field copy. Every field is a String, an int or a
		// boolean, so changing a field on the copy leaves the original untouched. Because the
		// class implements Cloneable, the declared exception is never thrown.
		return (FriendEntity) clone();
	}

	public final String getId() {
		return id;
	}

	/** The weibo uid is the id. */
	public final void setUid(String uid) {
		this.id = uid;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getAvatar() {
		return avatar;
	}

	public final void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public final String getGender() {
		return gender;
	}

	public final void setGender(String gender) {
		this.gender = gender;
	}

	public final String getLocation() {
		return location;
	}

	public final void setLocation(String location) {
		this.location = location;
	}

	public final int getStatus() {
		return status;
	}

	public final void setStatus(int status) {
		this.status = status;
	}

	/** Same as setStatus. */
	public final void setInviteStatus(int status) {
		this.status = status;
	}

	/** Same as setStatus. */
	public final void setState(int state) {
		this.status = state;
	}

	public final boolean isInvited() {
		return status == 1;
	}

	public final boolean isInviting() {
		return inviting;
	}

	public final void setInviting(boolean inviting) {
		this.inviting = inviting;
	}

	@Override
	public final boolean equals(Object o) {
		// An entity with a null id equals only itself. Otherwise only ids are compared: two
		// entities with id "42" are equal even when their status or name differ.
		return o == this || o instanceof FriendEntity && id != null && id.equals(((FriendEntity) o).id);
	}

	@Override
	public final int hashCode() {
		// Consistent with equals: equal ids give equal hashes, and a null id hashes to 0.
		return id == null ? 0 : id.hashCode();
	}
}
