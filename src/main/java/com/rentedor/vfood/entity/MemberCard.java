/*
 * Keeps each card or company value in one field and adds alias accessors so each caller can use
 * its own name. Any setter alias overwrites the field that its sibling getters read. Identity is
 * companyId alone, so two cards with the same id but different balances count as one card in sets
 * and maps. Balances, points and coupon counts stay strings exactly as received; only userJoin,
 * flag and cardType are ints.
 */
package com.rentedor.vfood.entity;

import java.io.Serializable;

/**
 * A member card, or the company (brand) that issues it. The parsers, the two card caches
 * (MyCardsNewDao, SpecStore) and the screens name the same values differently; each value has
 * one field here:
 * <pre>
 * companyId    company_id, company_weibo_id, the uuid of a coupon's company; also read as the
 *              card (cardNo), merchant and brand id. Cards are equal when their companyId is.
 * name         the company (merchant, brand, card) name
 * profileImageUrl  the logo (logo, logoUrl, imageUrl)
 * cash         the stored value (balance, petBalance)
 * integral     the points (integralBalance)
 * coupon       the coupon count
 * mobile       the phone number; the section of the sectioned card list
 * userJoin     the number of members
 * flag         0 or 1 not a member yet, 2 a member (memberStatus; type 2 after joining)
 * beginDate, endDate  the validity (startDate, expireDate)
 * firstPrivilege, secondPrivilege  the activity and ticket texts
 * </pre>
 */
public final class MemberCard implements Serializable {
	/**
	 * Written by seven setters (companyId, companyWeiboId, companyUuid, cardId, merchantId,
	 * brandId, cardNo), and the last call wins. For example, setCompanyWeiboId("a") followed by
	 * setCardNo("b") leaves "b", which also changes how the card compares.
	 */
	private String companyId;
	private String name;
	private String profileImageUrl;
	/**
	 * Kept as text, so no arithmetic or rounding happens here. getStoredValue, getPetBalance and
	 * getBalance all return this same string.
	 */
	private String cash;
	private String integral;
	private String coupon;
	/**
	 * Holds the phone number and also serves as the section key. getPhone and getSectionLabel
	 * return the same string, so cards bound to one number fall into one section.
	 */
	private String mobile;
	/**
	 * Defaults to 0 when never set, which reads the same as a company with no members.
	 */
	private int userJoin;
	/**
	 * Written by setFlag and setType and read by getFlag and getMemberStatus. There is no range
	 * check, so any int is stored as given.
	 */
	private int flag;
	private String beginDate;
	private String endDate;
	private String firstPrivilege;
	private String secondPrivilege;
	/**
	 * cuisineName, online and isNew have setters only, so their values are never read back through
	 * this class.
	 */
	private String cuisineName;
	private String online;
	private String isNew;
	/**
	 * Independent of flag: setType writes flag, not this field, and only setCardType changes it.
	 */
	private int cardType;
	private String level;
	private String cardTitle;
	private String discount;
	private String remark;

	public final String getCompanyId() {
		return companyId;
	}

	public final void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	/** Same as setCompanyId. */
	public final void setCompanyWeiboId(String companyId) {
		this.companyId = companyId;
	}

	/** Same as setCompanyId. */
	public final void setCompanyUuid(String companyId) {
		this.companyId = companyId;
	}

	/** Same as getCompanyId. */
	public final String getCardId() {
		return companyId;
	}

	/** Same as setCompanyId. */
	public final void setCardId(String companyId) {
		this.companyId = companyId;
	}

	/** Same as getCompanyId. */
	public final String getMerchantId() {
		return companyId;
	}

	/** Same as setCompanyId. */
	public final void setMerchantId(String companyId) {
		this.companyId = companyId;
	}

	/** Same as getCompanyId. */
	public final String getBrandId() {
		return companyId;
	}

	/** Same as setCompanyId. */
	public final void setBrandId(String companyId) {
		this.companyId = companyId;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	/** Same as getName. */
	public final String getCompanyName() {
		return name;
	}

	/** Same as setName. */
	public final void setCompanyName(String name) {
		this.name = name;
	}

	/** Same as getName. */
	public final String getMerchantName() {
		return name;
	}

	/** Same as getName. */
	public final String getBrandName() {
		return name;
	}

	/** Same as getName. */
	public final String getCardName() {
		return name;
	}

	/** Same as setName. */
	public final void setCardName(String name) {
		this.name = name;
	}

	public final void setProfileImageUrl(String profileImageUrl) {
		this.profileImageUrl = profileImageUrl;
	}

	/** The profileImageUrl. */
	public final String getImageUrl() {
		return profileImageUrl;
	}

	/** The profileImageUrl. */
	public final String getLogoUrl() {
		return profileImageUrl;
	}

	/** Same as setProfileImageUrl. */
	public final void setLogoUrl(String profileImageUrl) {
		this.profileImageUrl = profileImageUrl;
	}

	/** The profileImageUrl. */
	public final String getLogo() {
		return profileImageUrl;
	}

	/** Same as setProfileImageUrl. */
	public final void setLogo(String profileImageUrl) {
		this.profileImageUrl = profileImageUrl;
	}

	public final void setCash(String cash) {
		this.cash = cash;
	}

	/** The cash. */
	public final String getStoredValue() {
		return cash;
	}

	/** The cash. */
	public final String getPetBalance() {
		return cash;
	}

	/** The cash. */
	public final String getBalance() {
		return cash;
	}

	/** Same as setCash. */
	public final void setBalance(String cash) {
		this.cash = cash;
	}

	public final String getIntegral() {
		return integral;
	}

	public final void setIntegral(String integral) {
		this.integral = integral;
	}

	/** Same as getIntegral. */
	public final String getIntegralBalance() {
		return integral;
	}

	/** Same as getIntegral. */
	public final String getPoints() {
		return integral;
	}

	/** Same as setIntegral. */
	public final void setPoints(String integral) {
		this.integral = integral;
	}

	public final void setCoupon(String coupon) {
		this.coupon = coupon;
	}

	/** The coupon. */
	public final String getCouponCount() {
		return coupon;
	}

	public final void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/** The mobile. */
	public final String getPhone() {
		return mobile;
	}

	public final void setUserJoin(int userJoin) {
		this.userJoin = userJoin;
	}

	/** The userJoin. */
	public final int getMemberCount() {
		return userJoin;
	}

	public final int getFlag() {
		return flag;
	}

	public final void setFlag(int flag) {
		this.flag = flag;
	}

	/** Same as getFlag. */
	public final int getMemberStatus() {
		return flag;
	}

	/** Same as setFlag. */
	public final void setType(int flag) {
		// Writes flag, so membership status ends up as whichever of setFlag and setType ran last;
		// cardType is untouched.
		this.flag = flag;
	}

	public final void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	/** The beginDate. */
	public final String getStartDate() {
		return beginDate;
	}

	/** Same as setBeginDate. */
	public final void setStartDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public final String getEndDate() {
		return endDate;
	}

	public final void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	/** Same as getEndDate. */
	public final String getExpireDate() {
		return endDate;
	}

	/** Same as setEndDate. */
	public final void setExpireDate(String endDate) {
		this.endDate = endDate;
	}

	public final void setFirstPrivilege(String firstPrivilege) {
		this.firstPrivilege = firstPrivilege;
	}

	/** The firstPrivilege. */
	public final String getActivityInfo() {
		return firstPrivilege;
	}

	public final void setSecondPrivilege(String secondPrivilege) {
		this.secondPrivilege = secondPrivilege;
	}

	/** The secondPrivilege. */
	public final String getTicketInfo() {
		return secondPrivilege;
	}

	public final void setCuisineName(String cuisineName) {
		this.cuisineName = cuisineName;
	}

	public final void setOnline(String online) {
		this.online = online;
	}

	public final void setIsNew(String isNew) {
		this.isNew = isNew;
	}

	/** Same as getCompanyId. */
	public final String getCardNo() {
		return companyId;
	}

	/** Same as setCompanyId. */
	public final void setCardNo(String companyId) {
		this.companyId = companyId;
	}

	public final int getCardType() {
		return cardType;
	}

	public final void setCardType(int cardType) {
		this.cardType = cardType;
	}

	public final String getLevel() {
		return level;
	}

	public final void setLevel(String level) {
		this.level = level;
	}

	public final String getCardTitle() {
		return cardTitle;
	}

	public final void setCardTitle(String cardTitle) {
		this.cardTitle = cardTitle;
	}

	public final String getDiscount() {
		return discount;
	}

	public final void setDiscount(String discount) {
		this.discount = discount;
	}

	public final String getRemark() {
		return remark;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}

	/** The mobile number: my cards are listed in one section per bound number. */
	public final String getSectionLabel() {
		// Reads mobile at call time, so a later setMobile moves the card to another section. A
		// null mobile gives a null label.
		return mobile;
	}

	@Override
	public final boolean equals(Object o) {
		// A card whose companyId is null equals only itself, even compared with another card whose
		// id is null. Otherwise only ids are compared: cards with id "100" and cash "5" and "20"
		// are equal.
		return o == this || o instanceof MemberCard && companyId != null
				&& companyId.equals(((MemberCard) o).companyId);
	}

	@Override
	public final int hashCode() {
		// Consistent with equals, and a null id hashes to 0. Changing companyId through any alias
		// after the card is put in a HashSet or HashMap changes its hash, so the card can no
		// longer be found there.
		return companyId == null ? 0 : companyId.hashCode();
	}
}
