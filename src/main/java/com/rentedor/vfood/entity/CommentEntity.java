package com.rentedor.vfood.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * TODO
 */
public final class CommentEntity implements Serializable {
	private String average;
	private String avgPrice;
	private String bigImage;
	private String bmiddlePic;
	private String commentCount;
	private String commentId;
	private String commentTime;
	private String content;
	private long createTime;
	private String dish;
	private String environment;
	private String favCount;
	private boolean favorited;
	private String filter;
	private String frameType;
	private String from;
	private String id;
	private String imageOrientation;
	private String imageUrl;
	private String imgStyle;
	private String imgType;
	private String likeCount;
	private boolean liked;
	private String media;
	private String mediaUrl;
	private String mid;
	private String orientation;
	private String originalPic;
	private String picStyle;
	private ArrayList replies = new ArrayList();
	private String replyCount;
	private String score;
	private String service;
	private ShopDetailEntity shop;
	private String source;
	private String spec;
	private String spot;
	private String status;
	private ShopDetailEntity store;
	private String taste;
	private String text;
	private long timestamp;
	private String type;
	private AddressEntity user;

	public final void setAverage(String average) {
		this.average = average;
	}

	public final String getAvgPrice() {
		return avgPrice;
	}

	public final String getBigImage() {
		return bigImage;
	}

	public final void setBmiddlePic(String bmiddlePic) {
		this.bmiddlePic = bmiddlePic;
	}

	public final void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public final String getCommentId() {
		return commentId;
	}

	public final void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public final String getCommentTime() {
		return commentTime;
	}

	public final String getContent() {
		return content;
	}

	public final long getCreateTime() {
		return createTime;
	}

	public final void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public final String getDish() {
		return dish;
	}

	public final void setEnvironment(String environment) {
		this.environment = environment;
	}

	public final String getFavCount() {
		return favCount;
	}

	public final void setFavCount(String favCount) {
		this.favCount = favCount;
	}

	public final boolean isFavorited() {
		return favorited;
	}

	public final String getFilter() {
		return filter;
	}

	public final String getFrameType() {
		return frameType;
	}

	public final void setFrom(String from) {
		this.from = from;
	}

	public final String getId() {
		return id;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final String getImageOrientation() {
		return imageOrientation;
	}

	public final String getImageUrl() {
		return imageUrl;
	}

	public final String getImgStyle() {
		return imgStyle;
	}

	public final String getImgType() {
		return imgType;
	}

	public final String getLikeCount() {
		return likeCount;
	}

	public final void setLikeCount(String likeCount) {
		this.likeCount = likeCount;
	}

	public final boolean isLiked() {
		return liked;
	}

	public final void setLiked(boolean liked) {
		this.liked = liked;
	}

	public final String getMedia() {
		return media;
	}

	public final String getMediaUrl() {
		return mediaUrl;
	}

	public final void setMid(String mid) {
		this.mid = mid;
	}

	public final String getOrientation() {
		return orientation;
	}

	public final void setOriginalPic(String originalPic) {
		this.originalPic = originalPic;
	}

	public final void setPicStyle(String picStyle) {
		this.picStyle = picStyle;
	}

	public final ArrayList getReplies() {
		return replies;
	}

	public final String getReplyCount() {
		return replyCount;
	}

	public final String getScore() {
		return score;
	}

	public final void setScore(String score) {
		this.score = score;
	}

	public final void setService(String service) {
		this.service = service;
	}

	public final ShopDetailEntity getShop() {
		return shop;
	}

	public final String getSource() {
		return source;
	}

	public final String getSpec() {
		return spec;
	}

	public final String getSpot() {
		return spot;
	}

	public final String getStatus() {
		return status;
	}

	public final ShopDetailEntity getStore() {
		return store;
	}

	public final void setStore(ShopDetailEntity store) {
		this.store = store;
	}

	public final void setTaste(String taste) {
		this.taste = taste;
	}

	public final void setText(String text) {
		this.text = text;
	}

	public final long getTimestamp() {
		return timestamp;
	}

	public final void setType(String type) {
		this.type = type;
	}

	public final AddressEntity getUser() {
		return user;
	}

	public final void setUser(AddressEntity user) {
		this.user = user;
	}

	/** Appends one reply (ItemEntity) to the replies list. */
	public final void addComment(ItemEntity reply) {
		replies.add(reply);
	}
}

