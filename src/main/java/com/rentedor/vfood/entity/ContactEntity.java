/*
 * Plain holder of seven string fields, each set through its own setter with no parsing or checks.
 * A getter returns exactly the last value set, or null if there is none, and no two fields share a
 * slot.
 */
package com.rentedor.vfood.entity;

/**
 * The body of a weibo post (TreeNode): name is the mid, phone created_at, email the text, zip the
 * source, mobile bmiddle_pic, fax thumbnail_pic and address original_pic.
 */
public final class ContactEntity {
	private String name;
	private String phone;
	private String email;
	private String zip;
	private String mobile;
	private String fax;
	private String address;

	public final void setName(String name) {
		this.name = name;
	}

	public final String getPhone() {
		return phone;
	}

	public final void setPhone(String phone) {
		this.phone = phone;
	}

	public final String getEmail() {
		return email;
	}

	public final void setEmail(String email) {
		this.email = email;
	}

	public final String getZip() {
		return zip;
	}

	public final void setZip(String zip) {
		this.zip = zip;
	}

	public final String getMobile() {
		return mobile;
	}

	public final void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public final String getFax() {
		return fax;
	}

	public final void setFax(String fax) {
		this.fax = fax;
	}

	public final void setAddress(String address) {
		this.address = address;
	}
}
