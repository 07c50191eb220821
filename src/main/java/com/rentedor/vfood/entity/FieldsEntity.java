/*
 * A plain holder of six strings, each with a matching getter and setter and no checks or
 * conversion. A field that is never set reads back as null. The field names are generic, so pair
 * the getters and setters by field rather than by meaning.
 */
package com.rentedor.vfood.entity;

/**
 * The activity info of a member card (ActivityInfoRequest): name is the activity, phone the
 * ticket, address giveticket, city backticiet, email treasure and zip birthday.
 */
public final class FieldsEntity {
	private String name;
	private String phone;
	private String address;
	private String city;
	private String email;
	private String zip;

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getPhone() {
		return phone;
	}

	public final void setPhone(String phone) {
		this.phone = phone;
	}

	public final String getAddress() {
		return address;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public final String getCity() {
		return city;
	}

	public final void setCity(String city) {
		this.city = city;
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
}
