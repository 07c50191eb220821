/*
 * Keeps each photo value in one field and gives it several setter and getter names, so every alias
 * reads and writes the same storage. A write through any alias overwrites what another alias set,
 * and all getter aliases reflect the latest write. Because the class is Serializable, all nine
 * fields go along when a Photo is written out.
 */
package com.rentedor.vfood.entity;

import java.io.Serializable;

/**
 * A photo. The JSON parsers fill picId, bmiddlePic, thumbnailPic and originalPic, PhotoDao
 * fills and stores photoId, imageUrl and thumbnailUrl: these are the same values (id, middle
 * size image, thumbnail), which the views read as url/detailUrl and thumbUrl/photoUrl.
 */
public final class Photo implements Serializable {
	/**
	 * Written by setPhotoId and setPicId; getPhotoId is the only getter.
	 */
	private String photoId;
	/**
	 * Written by setImageUrl and setBmiddlePic, and read by getImageUrl, getUrl and getDetailUrl.
	 */
	private String imageUrl;
	/**
	 * Written by setThumbnailUrl and setThumbnailPic, and read by getThumbnailUrl, getThumbUrl and
	 * getPhotoUrl. getPhotoUrl therefore returns the thumbnail, not the middle-size image.
	 */
	private String thumbnailUrl;
	/**
	 * Setter only: the original-size link is stored but never read back through this class.
	 */
	private String originalPic;
	private String userId;
	/**
	 * storeId also has only a setter.
	 */
	private String storeId;
	private String storeName;
	private String description;
	/**
	 * Kept as text and returned without parsing.
	 */
	private String createTime;

	public final String getPhotoId() {
		return photoId;
	}

	public final void setPhotoId(String photoId) {
		this.photoId = photoId;
	}

	/** Same as setPhotoId. */
	public final void setPicId(String photoId) {
		this.photoId = photoId;
	}

	public final String getImageUrl() {
		return imageUrl;
	}

	public final void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/** Same as setImageUrl. */
	public final void setBmiddlePic(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/** Same as getImageUrl. */
	public final String getUrl() {
		return imageUrl;
	}

	/** Same as getImageUrl. */
	public final String getDetailUrl() {
		return imageUrl;
	}

	public final String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public final void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	/** Same as setThumbnailUrl. */
	public final void setThumbnailPic(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	/** Same as getThumbnailUrl. */
	public final String getThumbUrl() {
		return thumbnailUrl;
	}

	/** Same as getThumbnailUrl. */
	public final String getPhotoUrl() {
		return thumbnailUrl;
	}

	public final void setOriginalPic(String originalPic) {
		this.originalPic = originalPic;
	}

	public final String getUserId() {
		return userId;
	}

	public final void setUserId(String userId) {
		this.userId = userId;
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

	public final String getDescription() {
		return description;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final String getCreateTime() {
		return createTime;
	}

	public final void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
