/*
 * Holds one coupon's fifteen values as plain strings with paired accessors and no conversion, so
 * dates, counts and ids stay in the text form they were given. Only image lacks a getter.
 * getActionText is the only logic: it picks a label based on type.
 */
package com.rentedor.vfood.entity;

/**
 * A coupon on a brand or store page: id coupon_id, type coupon_type_id, code conditions, label
 * coupon_name, title vice_name, subtitle weibo_id, image company_name, remark mobile_img_small,
 * price mobile_img_big, date/time coupon_activity_start/end, location/status
 * coupon_partake_start/end, count hmUserPartByNow and tag hmUserPartOnlyToday.
 */
public final class ResultEntity {
	private String id;
	private String type;
	private String code;
	private String label;
	private String title;
	private String subtitle;
	/**
	 * The only field without a getter; its value is not read back through this class.
	 */
	private String image;
	private String remark;
	private String price;
	/**
	 * date and time are kept as raw text; nothing checks their format or that start comes before
	 * end.
	 */
	private String date;
	private String time;
	private String location;
	private String status;
	/**
	 * count and tag stay strings; nothing here parses or compares them.
	 */
	private String count;
	private String tag;

	public final String getId() {
		return id;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final String getType() {
		return type;
	}

	public final void setType(String type) {
		this.type = type;
	}

	public final String getCode() {
		return code;
	}

	public final void setCode(String code) {
		this.code = code;
	}

	public final String getLabel() {
		return label;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getSubtitle() {
		return subtitle;
	}

	public final void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public final void setImage(String image) {
		this.image = image;
	}

	public final String getRemark() {
		return remark;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}

	public final String getPrice() {
		return price;
	}

	public final void setPrice(String price) {
		this.price = price;
	}

	public final String getDate() {
		return date;
	}

	public final void setDate(String date) {
		this.date = date;
	}

	public final String getTime() {
		return time;
	}

	public final void setTime(String time) {
		this.time = time;
	}

	public final String getLocation() {
		return location;
	}

	public final void setLocation(String location) {
		this.location = location;
	}

	public final String getStatus() {
		return status;
	}

	public final void setStatus(String status) {
		this.status = status;
	}

	public final String getCount() {
		return count;
	}

	public final void setCount(String count) {
		this.count = count;
	}

	public final String getTag() {
		return tag;
	}

	public final void setTag(String tag) {
		this.tag = tag;
	}

	/** What the count counts: downloads for type "1", joins for the other types. */
	public final String getActionText() {
		// Using "1".equals(type) means a null type takes the second branch instead of throwing.
		// The match is exact, so "01" or " 1" also gets the second text.
		return "1".equals(type) ? "下载" : "参与";
	}
}
