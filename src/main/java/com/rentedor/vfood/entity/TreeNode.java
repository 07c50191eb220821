/*
 * Linked node for a post and, through child, the post it reposts. Calling getChild until it
 * returns null walks the whole repost chain. It does not implement Serializable, so it cannot go
 * into an Intent as a Serializable extra.
 */
package com.rentedor.vfood.entity;

/**
 * A weibo post in a timeline: its author (address), body (contact) and the post it reposts
 * (child, or null).
 */
public final class TreeNode {
	private AddressEntity address;
	private ContactEntity contact;
	private TreeNode child;

	public final AddressEntity getAddress() {
		return address;
	}

	public final void setAddress(AddressEntity address) {
		this.address = address;
	}

	public final ContactEntity getContact() {
		return contact;
	}

	public final void setContact(ContactEntity contact) {
		this.contact = contact;
	}

	public final TreeNode getChild() {
		return child;
	}

	public final void setChild(TreeNode child) {
		this.child = child;
	}
}
