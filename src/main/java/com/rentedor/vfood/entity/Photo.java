package com.rentedor.vfood.entity;

import java.io.Serializable;

/**
 * TODO
 */
public final class Photo implements Serializable {
	private String bmiddlePic;
	private String createTime;
	private String description;
	private String detailUrl;
	private String imageUrl;
	private String originalPic;
	private String photoId;
	private String photoUrl;
	private String picId;
	private String storeId;
	private String storeName;
	private String thumbnailPic;
	private String thumbnailUrl;
	private String thumbUrl;
	private String url;
	private String userId;

	public final void setBmiddlePic(String bmiddlePic) {
		this.bmiddlePic = bmiddlePic;
	}

	public final String getCreateTime() {
		return createTime;
	}

	public final void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public final String getDescription() {
		return description;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final String getDetailUrl() {
		return detailUrl;
	}

	public final String getImageUrl() {
		return imageUrl;
	}

	public final void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public final void setOriginalPic(String originalPic) {
		this.originalPic = originalPic;
	}

	public final String getPhotoId() {
		return photoId;
	}

	public final void setPhotoId(String photoId) {
		this.photoId = photoId;
	}

	public final String getPhotoUrl() {
		return photoUrl;
	}

	public final void setPicId(String picId) {
		this.picId = picId;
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

	public final void setThumbnailPic(String thumbnailPic) {
		this.thumbnailPic = thumbnailPic;
	}

	public final String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public final void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public final String getThumbUrl() {
		return thumbUrl;
	}

	public final String getUrl() {
		return url;
	}

	public final String getUserId() {
		return userId;
	}

	public final void setUserId(String userId) {
		this.userId = userId;
	}
}
