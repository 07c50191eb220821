/*
 * Holds one comment's values in fields whose names don't match their content, with getters and
 * setters mostly in pairs. Everything except price stays a string, so counts and times are
 * returned exactly as set, with no conversion.
 */
package com.rentedor.vfood.entity;

/**
 * A comment on the store page: model is its mID (read as the id), name the author's avatar URL,
 * brand the author's name, category create_time, description the text, price the score, cover
 * the picID, thumbnail original_pic, tags comment_count, image like_count, detail "from" and code
 * the average price.
 */
public final class ProductEntity {
	/**
	 * Written by setModel and read only through getId; there is no getModel.
	 */
	private String model;
	private String name;
	private String brand;
	private String category;
	private String description;
	/**
	 * The only numeric field. If never set it reads 0.0, which looks the same as a real score of
	 * 0.
	 */
	private float price;
	/**
	 * cover and detail have setters only, so their values cannot be read back through this class.
	 */
	private String cover;
	private String thumbnail;
	/**
	 * tags and image hold counts as text; nothing here parses them, so callers must convert before
	 * any arithmetic.
	 */
	private String tags;
	private String image;
	private String detail;
	private String code;

	public final void setModel(String model) {
		this.model = model;
	}

	/** The model. */
	public final String getId() {
		return model;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getBrand() {
		return brand;
	}

	public final void setBrand(String brand) {
		this.brand = brand;
	}

	public final String getCategory() {
		return category;
	}

	public final void setCategory(String category) {
		this.category = category;
	}

	public final String getDescription() {
		return description;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final float getPrice() {
		return price;
	}

	public final void setPrice(float price) {
		this.price = price;
	}

	public final void setCover(String cover) {
		this.cover = cover;
	}

	public final String getThumbnail() {
		return thumbnail;
	}

	public final void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public final String getTags() {
		return tags;
	}

	public final void setTags(String tags) {
		this.tags = tags;
	}

	public final String getImage() {
		return image;
	}

	public final void setImage(String image) {
		this.image = image;
	}

	public final void setDetail(String detail) {
		this.detail = detail;
	}

	public final String getCode() {
		return code;
	}

	public final void setCode(String code) {
		this.code = code;
	}
}
