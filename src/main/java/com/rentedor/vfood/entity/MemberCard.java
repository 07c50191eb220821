package com.rentedor.vfood.entity;

import java.io.Serializable;

/**
 * TODO
 */
public final class MemberCard implements Serializable {
	private String activityInfo;
	private String balance;
	private String beginDate;
	private String brandId;
	private String brandName;
	private String cardId;
	private String cardName;
	private String cardNo;
	private String cardTitle;
	private int cardType;
	private String cash;
	private String companyId;
	private String companyName;
	private String companyUuid;
	private String companyWeiboId;
	private String coupon;
	private String couponCount;
	private String cuisineName;
	private String discount;
	private String endDate;
	private String expireDate;
	private String firstPrivilege;
	private int flag;
	private String imageUrl;
	private String integral;
	private String integralBalance;
	private String isNew;
	private String level;
	private String logo;
	private String logoUrl;
	private String memberCount;
	private int memberStatus;
	private String merchantId;
	private String merchantName;
	private String mobile;
	private String name;
	private String online;
	private String petBalance;
	private String phone;
	private String points;
	private String profileImageUrl;
	private String remark;
	private String secondPrivilege;
	private String sectionLabel;
	private String startDate;
	private String storedValue;
	private String ticketInfo;
	private int type;
	private int userJoin;

	public final String getActivityInfo() {
		return activityInfo;
	}

	public final String getBalance() {
		return balance;
	}

	public final void setBalance(String balance) {
		this.balance = balance;
	}

	public final void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public final String getBrandId() {
		return brandId;
	}

	public final void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	public final String getBrandName() {
		return brandName;
	}

	public final String getCardId() {
		return cardId;
	}

	public final void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public final String getCardName() {
		return cardName;
	}

	public final void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public final String getCardNo() {
		return cardNo;
	}

	public final void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public final String getCardTitle() {
		return cardTitle;
	}

	public final void setCardTitle(String cardTitle) {
		this.cardTitle = cardTitle;
	}

	public final int getCardType() {
		return cardType;
	}

	public final void setCardType(int cardType) {
		this.cardType = cardType;
	}

	public final void setCardType(int cardType) {
		this.cardType = cardType;
	}

	public final void setCash(String cash) {
		this.cash = cash;
	}

	public final String getCompanyId() {
		return companyId;
	}

	public final void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public final String getCompanyName() {
		return companyName;
	}

	public final void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public final void setCompanyUuid(String companyUuid) {
		this.companyUuid = companyUuid;
	}

	public final void setCompanyWeiboId(String companyWeiboId) {
		this.companyWeiboId = companyWeiboId;
	}

	public final void setCoupon(String coupon) {
		this.coupon = coupon;
	}

	public final String getCouponCount() {
		return couponCount;
	}

	public final void setCuisineName(String cuisineName) {
		this.cuisineName = cuisineName;
	}

	public final String getDiscount() {
		return discount;
	}

	public final void setDiscount(String discount) {
		this.discount = discount;
	}

	public final String getEndDate() {
		return endDate;
	}

	public final void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public final String getExpireDate() {
		return expireDate;
	}

	public final void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}

	public final void setFirstPrivilege(String firstPrivilege) {
		this.firstPrivilege = firstPrivilege;
	}

	public final int getFlag() {
		return flag;
	}

	public final void setFlag(int flag) {
		this.flag = flag;
	}

	public final String getImageUrl() {
		return imageUrl;
	}

	public final String getIntegral() {
		return integral;
	}

	public final void setIntegral(String integral) {
		this.integral = integral;
	}

	public final String getIntegralBalance() {
		return integralBalance;
	}

	public final void setIsNew(String isNew) {
		this.isNew = isNew;
	}

	public final String getLevel() {
		return level;
	}

	public final void setLevel(String level) {
		this.level = level;
	}

	public final String getLogo() {
		return logo;
	}

	public final void setLogo(String logo) {
		this.logo = logo;
	}

	public final String getLogoUrl() {
		return logoUrl;
	}

	public final void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public final String getMemberCount() {
		return memberCount;
	}

	public final int getMemberStatus() {
		return memberStatus;
	}

	public final String getMerchantId() {
		return merchantId;
	}

	public final void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public final String getMerchantName() {
		return merchantName;
	}

	public final void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setOnline(String online) {
		this.online = online;
	}

	public final String getPetBalance() {
		return petBalance;
	}

	public final String getPhone() {
		return phone;
	}

	public final String getPoints() {
		return points;
	}

	public final void setPoints(String points) {
		this.points = points;
	}

	public final void setProfileImageUrl(String profileImageUrl) {
		this.profileImageUrl = profileImageUrl;
	}

	public final String getRemark() {
		return remark;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}

	public final void setSecondPrivilege(String secondPrivilege) {
		this.secondPrivilege = secondPrivilege;
	}

	public final String getSectionLabel() {
		return sectionLabel;
	}

	public final String getStartDate() {
		return startDate;
	}

	public final void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public final String getStoredValue() {
		return storedValue;
	}

	public final String getTicketInfo() {
		return ticketInfo;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final void setUserJoin(int userJoin) {
		this.userJoin = userJoin;
	}
}
