package com.rentedor.vfood.entity;

import java.io.Serializable;

/**
 * TODO
 */
public final class Coupon implements Serializable {
	private String code;
	private String content;
	private String couponId;
	private String endDate;
	private String expiredDate;
	private String id;
	private String name;
	private String startDate;
	private int status;
	private String title;
	private int use;
	private String validDate;

	public final String getCode() {
		return code;
	}

	public final String getContent() {
		return content;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	public final String getCouponId() {
		return couponId;
	}

	public final void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public final String getEndDate() {
		return endDate;
	}

	public final void setExpiredDate(String expiredDate) {
		this.expiredDate = expiredDate;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getStartDate() {
		return startDate;
	}

	public final void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public final int getStatus() {
		return status;
	}

	public final void setStatus(int status) {
		this.status = status;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setUse(int use) {
		this.use = use;
	}

	public final String getValidDate() {
		return validDate;
	}

	public final void setValidDate(String validDate) {
		this.validDate = validDate;
	}
}
