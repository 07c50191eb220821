/*
 * Holds five coupon values, most of them reachable under two or more accessor names that share one
 * field, so a coupon filled through one set of names can be read through the other. status is a
 * primitive int: a coupon whose status was never set reads 0, the same as an explicit 0.
 */
package com.rentedor.vfood.entity;

/**
 * A member coupon. CouponFetcher fills it from JSON (id, name, startDate, expiredDate, use);
 * ItemStore keeps the same five values in its cache as couponId, title, content, validDate and
 * status. The coupon list shows them as code, name, start and end date and status (0 usable).
 */
public final class Coupon {
	/**
	 * Written by setId and setCouponId, and read by getCouponId and getCode.
	 */
	private String id;
	/**
	 * Written by setName and setTitle, and read by getName and getTitle.
	 */
	private String name;
	/**
	 * Written by setStartDate and setContent, and read by getStartDate and getContent, so content
	 * and start date are one value.
	 */
	private String startDate;
	/**
	 * Written by setExpiredDate and setValidDate, and read by getValidDate and getEndDate.
	 */
	private String endDate;
	/**
	 * Written by setStatus and setUse; defaults to 0 when neither is called.
	 */
	private int status;

	/** Same as setId. */
	public final void setId(String id) {
		this.id = id;
	}

	/** Same as setId. */
	public final void setCouponId(String id) {
		this.id = id;
	}

	/** The id. */
	public final String getCouponId() {
		return id;
	}

	/** The id. */
	public final String getCode() {
		return id;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	/** Same as setName. */
	public final void setTitle(String name) {
		this.name = name;
	}

	/** Same as getName. */
	public final String getTitle() {
		return name;
	}

	public final String getStartDate() {
		return startDate;
	}

	public final void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	/** Same as setStartDate. */
	public final void setContent(String startDate) {
		this.startDate = startDate;
	}

	/** Same as getStartDate. */
	public final String getContent() {
		return startDate;
	}

	/** Sets endDate. */
	public final void setExpiredDate(String endDate) {
		this.endDate = endDate;
	}

	/** Sets endDate. */
	public final void setValidDate(String endDate) {
		this.endDate = endDate;
	}

	/** Same as getEndDate. */
	public final String getValidDate() {
		return endDate;
	}

	/** Same as getEndDate. */
	public final String getEndDate() {
		return endDate;
	}

	public final int getStatus() {
		return status;
	}

	public final void setStatus(int status) {
		this.status = status;
	}

	/** Same as setStatus. */
	public final void setUse(int status) {
		this.status = status;
	}
}
