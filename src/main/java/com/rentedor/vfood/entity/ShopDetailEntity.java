/*
 * Serializable holder for one store's details. Parsers fill it through the slot setters and the
 * store screens read it through renamed getters. Each value is stored once, so getId and getName
 * return the same string, as do getAddress and getCity, and getAveragePrice and getAvgPrice. All
 * values are strings except rating, a float, and open, a boolean, so totals and coordinates reach
 * callers as unparsed text.
 */
package com.rentedor.vfood.entity;

import java.io.Serializable;

/**
 * A store. The parsers put each value in a slot named otherwise (the table below); readers that
 * ask under the natural name (getId, getAddress, getLatitude, ...) get the same slot. getName
 * and getPhone are slots (id and name), not the natural values.
 * <pre>
 * name         the store id
 * phone        the store name
 * city         the address
 * district     the phone number
 * street       the distance
 * note         the city name
 * token        map_x (CommentApi2: map_y)
 * link         map_y (CommentApi2: map_x)
 * hours        company_weibo_id
 * logo         the average price
 * category     the cuisine
 * rating       the score
 * cuisine      the friend total
 * tags         the coupon total
 * image        the album total
 * description  the comment total
 * email        the city id
 * website      the message
 * open         whether it is ranked (haoweidao)
 * code         the haoweidao type
 * extra        the haoweidao seq
 * </pre>
 */
public final class ShopDetailEntity implements Serializable {
	private String name;
	private String phone;
	private String city;
	private String district;
	private String street;
	private String note;
	private String token;
	private String link;
	private String hours;
	private String logo;
	private String category;
	/**
	 * The only numeric slot. It defaults to 0.0f when setRating is never called, so a store
	 * without a score reads as 0 rather than as missing.
	 */
	private float rating;
	private String cuisine;
	private String tags;
	private String image;
	private String description;
	private String email;
	private String website;
	/**
	 * Defaults to false, so a store parsed without ranking data gives hasRank() == false.
	 */
	private boolean open;
	private String code;
	private String extra;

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

	public final String getCity() {
		return city;
	}

	public final void setCity(String city) {
		this.city = city;
	}

	public final String getDistrict() {
		return district;
	}

	public final void setDistrict(String district) {
		this.district = district;
	}

	public final String getStreet() {
		return street;
	}

	public final void setStreet(String street) {
		this.street = street;
	}

	public final String getNote() {
		return note;
	}

	public final void setNote(String note) {
		this.note = note;
	}

	public final void setToken(String token) {
		this.token = token;
	}

	public final void setLink(String link) {
		this.link = link;
	}

	public final void setHours(String hours) {
		this.hours = hours;
	}

	public final void setLogo(String logo) {
		this.logo = logo;
	}

	public final void setCategory(String category) {
		this.category = category;
	}

	public final float getRating() {
		return rating;
	}

	public final void setRating(float rating) {
		this.rating = rating;
	}

	public final void setCuisine(String cuisine) {
		this.cuisine = cuisine;
	}

	public final void setTags(String tags) {
		this.tags = tags;
	}

	public final void setImage(String image) {
		this.image = image;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final void setEmail(String email) {
		this.email = email;
	}

	public final void setWebsite(String website) {
		this.website = website;
	}

	public final void setOpen(boolean open) {
		this.open = open;
	}

	public final void setCode(String code) {
		this.code = code;
	}

	public final void setExtra(String extra) {
		this.extra = extra;
	}

	/** The name slot. */
	public final String getId() {
		return name;
	}

	/** The city slot. */
	public final String getAddress() {
		return city;
	}

	/** The token slot. */
	public final String getLongitude() {
		// Returns the token slot as text. A caller that wants a coordinate parses it:
		// Double.parseDouble("116.4") gives 116.4, parsing null throws NullPointerException, and
		// non-numeric text throws NumberFormatException.
		return token;
	}

	/** The link slot. */
	public final String getLatitude() {
		return link;
	}

	/** The logo slot. */
	public final String getAveragePrice() {
		// Both average-price getters read logo, so no caller can see two different prices.
		return logo;
	}

	/** The logo slot. */
	public final String getAvgPrice() {
		return logo;
	}

	/** The category slot. */
	public final String getStoreType() {
		return category;
	}

	/** The cuisine slot. */
	public final String getFriendsCount() {
		// The totals come back as strings, unlike the int counts on SettingsEntity. They can be
		// shown as they are, but arithmetic needs Integer.parseInt first.
		return cuisine;
	}

	/** The tags slot. */
	public final String getCouponsCount() {
		return tags;
	}

	/** The image slot. */
	public final String getPhotosCount() {
		return image;
	}

	/** The description slot. */
	public final String getCommentsCount() {
		return description;
	}

	/** The website slot. */
	public final String getShareText() {
		return website;
	}

	/** The code slot. */
	public final String getBrandType() {
		// getBrandType and getBrand read code and extra, which are set separately; each is null if
		// its setter was never called.
		return code;
	}

	/** The extra slot. */
	public final String getBrand() {
		return extra;
	}

	/** The open slot. */
	public final boolean hasRank() {
		// Reads the open flag, so only setOpen(true) makes this return true.
		return open;
	}
}
