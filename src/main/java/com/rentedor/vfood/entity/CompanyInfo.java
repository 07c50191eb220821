/*
 * Plain record of one merchant, with several accessor names for the same fields: store and company
 * forms of id and name, two getters for the average cost, and setters with no argument for three
 * flags. Only getDisplayName computes anything, falling back to name. A new object has every
 * string null and every flag false.
 */
package com.rentedor.vfood.entity;

/**
 * A merchant (store search result, searched company, saved recent merchant). The store id and
 * company id are the id, the store and company name the name; average is the average cost,
 * cuisine the style and score the rating. card, coupon and haoweidao flag a member card, a
 * coupon and a rank.
 */
public final class CompanyInfo {
	/**
	 * Written by setId and setStoreId, and read by getId, getStoreId and getCompanyId, so store
	 * and company ids share this one field.
	 */
	private String id;
	/**
	 * Written by setName and setStoreName, and read by getName, getStoreName and getCompanyName.
	 */
	private String name;
	private String displayName;
	private String logo;
	private String address;
	/**
	 * Written by setAverage; getAverageCost and getAvgCost both return it.
	 */
	private String average;
	private String cuisine;
	private String score;
	private String distance;
	private String companyWeiboId;
	private String mapX;
	private String mapY;
	private String chinaArea1;
	private String chinaArea2;
	private String cityName;
	/**
	 * The three flags only go from false to true: their setters take no argument and nothing here
	 * clears them, so a reused object keeps flags from earlier data.
	 */
	private boolean card;
	private boolean coupon;
	private boolean haoweidao;
	private String cardImage;
	private String couponImage;
	private String haoweidaoImage;

	public final String getId() {
		return id;
	}

	public final void setId(String id) {
		this.id = id;
	}

	/** Same as setId. */
	public final void setStoreId(String id) {
		this.id = id;
	}

	/** Same as getId. */
	public final String getStoreId() {
		return id;
	}

	/** Same as getId. */
	public final String getCompanyId() {
		return id;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	/** Same as setName. */
	public final void setStoreName(String name) {
		this.name = name;
	}

	/** Same as getName. */
	public final String getStoreName() {
		return name;
	}

	/** Same as getName. */
	public final String getCompanyName() {
		return name;
	}

	/** The name when no display name is set (saved search history keeps only the name). */
	public final String getDisplayName() {
		// Only null falls back: name "A" with no display name gives "A", but a display name set to
		// "" gives "".
		return displayName != null ? displayName : name;
	}

	public final void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public final String getLogo() {
		return logo;
	}

	public final void setLogo(String logo) {
		this.logo = logo;
	}

	public final String getAddress() {
		return address;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public final void setAverage(String average) {
		this.average = average;
	}

	/** The average. */
	public final String getAverageCost() {
		return average;
	}

	/** The average. */
	public final String getAvgCost() {
		return average;
	}

	public final void setCuisine(String cuisine) {
		this.cuisine = cuisine;
	}

	/** The cuisine. */
	public final String getStyle() {
		return cuisine;
	}

	public final void setScore(String score) {
		this.score = score;
	}

	/** The score. */
	public final String getRating() {
		return score;
	}

	public final String getDistance() {
		return distance;
	}

	public final void setDistance(String distance) {
		this.distance = distance;
	}

	public final void setCompanyWeiboId(String companyWeiboId) {
		this.companyWeiboId = companyWeiboId;
	}

	public final void setMapX(String mapX) {
		this.mapX = mapX;
	}

	public final void setMapY(String mapY) {
		this.mapY = mapY;
	}

	public final void setChinaArea1(String chinaArea1) {
		this.chinaArea1 = chinaArea1;
	}

	public final void setChinaArea2(String chinaArea2) {
		this.chinaArea2 = chinaArea2;
	}

	public final void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public final void setCard() {
		this.card = true;
	}

	/** The card. */
	public final boolean isMember() {
		return card;
	}

	public final void setCoupon() {
		this.coupon = true;
	}

	/** The coupon. */
	public final boolean hasCoupon() {
		return coupon;
	}

	public final void setHaoweidao() {
		this.haoweidao = true;
	}

	/** The haoweidao. */
	public final boolean hasRank() {
		return haoweidao;
	}

	/** The haoweidao. */
	public final boolean isRanked() {
		return haoweidao;
	}

	public final void setCardImage(String cardImage) {
		this.cardImage = cardImage;
	}

	public final void setCouponImage(String couponImage) {
		this.couponImage = couponImage;
	}

	public final void setHaoweidaoImage(String haoweidaoImage) {
		this.haoweidaoImage = haoweidaoImage;
	}
}
