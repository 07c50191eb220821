/*
 * Holds one dish's id, name, price, unit and two image URLs. Alias setters let two parsers with
 * different key names fill the same fields, and within each alias pair the last call wins. Price
 * and unit are kept as strings with no parsing, so a missing value reads back as null rather than
 * zero.
 */
package com.rentedor.vfood.entity;

import java.io.Serializable;

/**
 * A dish of a store's or brand's menu. MenuApi fills it with setMenuId/setPicUrl/setSmallPicUrl,
 * ShopApi2 with setId/setPic/setPicSmall; both land in id, imageUrl (pic_url) and thumbUrl
 * (pic_url_small).
 */
public final class MenuItem2 implements Serializable {
	/**
	 * Written by setId and setMenuId and read only through getId.
	 */
	private String id;
	private String name;
	private String price;
	private String unit;
	/**
	 * The full-size image, written by setPicUrl or setPic; its only getter is getImageUrl.
	 */
	private String imageUrl;
	/**
	 * The smaller image, written by setSmallPicUrl or setPicSmall. It stays null if neither is
	 * called, whatever imageUrl holds.
	 */
	private String thumbUrl;

	public final String getId() {
		return id;
	}

	public final void setId(String id) {
		this.id = id;
	}

	/** Same as setId. */
	public final void setMenuId(String menuId) {
		this.id = menuId;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getPrice() {
		return price;
	}

	public final void setPrice(String price) {
		this.price = price;
	}

	public final String getUnit() {
		return unit;
	}

	public final void setUnit(String unit) {
		this.unit = unit;
	}

	public final String getImageUrl() {
		return imageUrl;
	}

	/** Sets imageUrl. */
	public final void setPicUrl(String picUrl) {
		this.imageUrl = picUrl;
	}

	/** Sets imageUrl. */
	public final void setPic(String pic) {
		this.imageUrl = pic;
	}

	public final String getThumbUrl() {
		return thumbUrl;
	}

	/** Sets thumbUrl. */
	public final void setSmallPicUrl(String smallPicUrl) {
		this.thumbUrl = smallPicUrl;
	}

	/** Sets thumbUrl. */
	public final void setPicSmall(String picSmall) {
		this.thumbUrl = picSmall;
	}
}
