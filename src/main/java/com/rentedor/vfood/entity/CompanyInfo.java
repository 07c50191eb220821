package com.rentedor.vfood.entity;

import java.io.Serializable;

/**
 * TODO
 */
public final class CompanyInfo implements Serializable {
	private String address;
	private String average;
	private String averageCost;
	private String avgCost;
	private boolean card;
	private String cardImage;
	private String chinaArea1;
	private String chinaArea2;
	private String cityName;
	private String companyId;
	private String companyName;
	private String companyWeiboId;
	private boolean coupon;
	private String couponImage;
	private String cuisine;
	private String displayName;
	private String distance;
	private boolean haoweidao;
	private String haoweidaoImage;
	private String id;
	private String logo;
	private String mapX;
	private String mapY;
	private boolean member;
	private String name;
	private boolean rank;
	private boolean ranked;
	private String rating;
	private String score;
	private String storeId;
	private String storeName;
	private String style;

	public final void setAddress(String address) {
		this.address = address;
	}

	public final void setAverage(String average) {
		this.average = average;
	}

	public final String getAverageCost() {
		return averageCost;
	}

	public final String getAvgCost() {
		return avgCost;
	}

	public final void setCard() {
		this.card = true;
	}

	public final void setCardImage(String cardImage) {
		this.cardImage = cardImage;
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

	public final String getCompanyId() {
		return companyId;
	}

	public final String getCompanyName() {
		return companyName;
	}

	public final void setCompanyWeiboId(String companyWeiboId) {
		this.companyWeiboId = companyWeiboId;
	}

	public final boolean hasCoupon() {
		return coupon;
	}

	public final void setCoupon() {
		this.coupon = true;
	}

	public final void setCouponImage(String couponImage) {
		this.couponImage = couponImage;
	}

	public final void setCuisine(String cuisine) {
		this.cuisine = cuisine;
	}

	public final String getDisplayName() {
		return displayName;
	}

	public final void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public final String getDistance() {
		return distance;
	}

	public final void setDistance(String distance) {
		this.distance = distance;
	}

	public final void setHaoweidao() {
		this.haoweidao = true;
	}

	public final void setHaoweidaoImage(String haoweidaoImage) {
		this.haoweidaoImage = haoweidaoImage;
	}

	public final String getId() {
		return id;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final String getLogo() {
		return logo;
	}

	public final void setLogo(String logo) {
		this.logo = logo;
	}

	public final void setMapX(String mapX) {
		this.mapX = mapX;
	}

	public final void setMapY(String mapY) {
		this.mapY = mapY;
	}

	public final boolean isMember() {
		return member;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final boolean hasRank() {
		return rank;
	}

	public final boolean isRanked() {
		return ranked;
	}

	public final String getRating() {
		return rating;
	}

	public final void setScore(String score) {
		this.score = score;
	}

	public final String getStoreId() {
		return storeId;
	}

	public final void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public final String getStoreName() {
		return storeName;
	}

	public final void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public final String getStyle() {
		return style;
	}
}
