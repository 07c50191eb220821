package com.rentedor.vfood.entity;

import java.io.Serializable;

/**
 * TODO
 */
public final class SharedItem implements Serializable {
	private String avatarUrl;
	private String average;
	private String averagePrice;
	private String avgPrice;
	private String cityName;
	private String commentCount;
	private String commentId;
	private String commentTime;
	private String content;
	private String createTime;
	private String dish;
	private String environment;
	private String environmentScore;
	private String favCount;
	private String filter;
	private String firstCommentContent;
	private String firstCommentText;
	private String firstCommentTime;
	private String firstCommentUser;
	private String firstCommentUserName;
	private String frameType;
	private String from;
	private String imageOrientation;
	private String imageUrl;
	private String likeCount;
	private String mediaUrl;
	private String mid;
	private String middlePic;
	private String orientation;
	private String picStyle;
	private String picture;
	private int previewCount;
	private String rating;
	private int replyCount;
	private String score;
	private String secondCommentContent;
	private String secondCommentText;
	private String secondCommentTime;
	private String secondCommentUser;
	private String secondCommentUserName;
	private String service;
	private String serviceScore;
	private String shareCount;
	private String shareId;
	private int shownCommentCount;
	private String source;
	private String sourceId;
	private String spec;
	private String spot;
	private String status;
	private String storeAddress;
	private String storeId;
	private String storeName;
	private String taste;
	private String tasteScore;
	private String text;
	private String thumbnailUrl;
	private String time;
	private String type;
	private String user1Comment;
	private String user1Name;
	private String user1Time;
	private String user2Comment;
	private String user2Name;
	private String user2Time;
	private String userId;
	private String userName;
	private int visibleComments;

	public final String getAvatarUrl() {
		return avatarUrl;
	}

	public final void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public final void setAverage(String average) {
		this.average = average;
	}

	public final String getAveragePrice() {
		return averagePrice;
	}

	public final void setAveragePrice(String averagePrice) {
		this.averagePrice = averagePrice;
	}

	public final String getAvgPrice() {
		return avgPrice;
	}

	public final void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public final String getCommentCount() {
		return commentCount;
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

	public final void setCommentTime(String commentTime) {
		this.commentTime = commentTime;
	}

	public final String getContent() {
		return content;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	public final String getCreateTime() {
		return createTime;
	}

	public final void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public final void setDish(String dish) {
		this.dish = dish;
	}

	public final void setEnvironment(String environment) {
		this.environment = environment;
	}

	public final String getEnvironmentScore() {
		return environmentScore;
	}

	public final void setEnvironmentScore(String environmentScore) {
		this.environmentScore = environmentScore;
	}

	public final void setFavCount(String favCount) {
		this.favCount = favCount;
	}

	public final void setFilter(String filter) {
		this.filter = filter;
	}

	public final String getFirstCommentContent() {
		return firstCommentContent;
	}

	public final void setFirstCommentText(String firstCommentText) {
		this.firstCommentText = firstCommentText;
	}

	public final String getFirstCommentTime() {
		return firstCommentTime;
	}

	public final void setFirstCommentTime(String firstCommentTime) {
		this.firstCommentTime = firstCommentTime;
	}

	public final void setFirstCommentUser(String firstCommentUser) {
		this.firstCommentUser = firstCommentUser;
	}

	public final String getFirstCommentUserName() {
		return firstCommentUserName;
	}

	public final void setFrameType(String frameType) {
		this.frameType = frameType;
	}

	public final void setFrom(String from) {
		this.from = from;
	}

	public final String getImageOrientation() {
		return imageOrientation;
	}

	public final String getImageUrl() {
		return imageUrl;
	}

	public final void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public final String getLikeCount() {
		return likeCount;
	}

	public final void setLikeCount(String likeCount) {
		this.likeCount = likeCount;
	}

	public final void setMediaUrl(String mediaUrl) {
		this.mediaUrl = mediaUrl;
	}

	public final void setMid(String mid) {
		this.mid = mid;
	}

	public final void setMiddlePic(String middlePic) {
		this.middlePic = middlePic;
	}

	public final void setOrientation(String orientation) {
		this.orientation = orientation;
	}

	public final void setPicStyle(String picStyle) {
		this.picStyle = picStyle;
	}

	public final String getPicture() {
		return picture;
	}

	public final void setPreviewCount(int previewCount) {
		this.previewCount = previewCount;
	}

	public final String getRating() {
		return rating;
	}

	public final int getReplyCount() {
		return replyCount;
	}

	public final String getScore() {
		return score;
	}

	public final void setScore(String score) {
		this.score = score;
	}

	public final String getSecondCommentContent() {
		return secondCommentContent;
	}

	public final void setSecondCommentText(String secondCommentText) {
		this.secondCommentText = secondCommentText;
	}

	public final String getSecondCommentTime() {
		return secondCommentTime;
	}

	public final void setSecondCommentTime(String secondCommentTime) {
		this.secondCommentTime = secondCommentTime;
	}

	public final void setSecondCommentUser(String secondCommentUser) {
		this.secondCommentUser = secondCommentUser;
	}

	public final String getSecondCommentUserName() {
		return secondCommentUserName;
	}

	public final void setService(String service) {
		this.service = service;
	}

	public final String getServiceScore() {
		return serviceScore;
	}

	public final void setServiceScore(String serviceScore) {
		this.serviceScore = serviceScore;
	}

	public final String getShareCount() {
		return shareCount;
	}

	public final void setShareCount(String shareCount) {
		this.shareCount = shareCount;
	}

	public final String getShareId() {
		return shareId;
	}

	public final void setShareId(String shareId) {
		this.shareId = shareId;
	}

	public final int getShownCommentCount() {
		return shownCommentCount;
	}

	public final String getSource() {
		return source;
	}

	public final void setSource(String source) {
		this.source = source;
	}

	public final String getSourceId() {
		return sourceId;
	}

	public final void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public final void setSpec(String spec) {
		this.spec = spec;
	}

	public final void setSpot(String spot) {
		this.spot = spot;
	}

	public final void setStatus(String status) {
		this.status = status;
	}

	public final String getStoreAddress() {
		return storeAddress;
	}

	public final void setStoreAddress(String storeAddress) {
		this.storeAddress = storeAddress;
	}

	public final String getStoreId() {
		return storeId;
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

	public final void setTaste(String taste) {
		this.taste = taste;
	}

	public final String getTasteScore() {
		return tasteScore;
	}

	public final void setTasteScore(String tasteScore) {
		this.tasteScore = tasteScore;
	}

	public final void setText(String text) {
		this.text = text;
	}

	public final String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public final void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public final void setTime(String time) {
		this.time = time;
	}

	public final String getType() {
		return type;
	}

	public final void setType(int type) {
		this.type = String.valueOf(type);
	}

	public final void setType(String type) {
		this.type = type;
	}

	public final String getUser1Comment() {
		return user1Comment;
	}

	public final String getUser1Name() {
		return user1Name;
	}

	public final String getUser1Time() {
		return user1Time;
	}

	public final String getUser2Comment() {
		return user2Comment;
	}

	public final String getUser2Name() {
		return user2Name;
	}

	public final String getUser2Time() {
		return user2Time;
	}

	public final String getUserId() {
		return userId;
	}

	public final void setUserId(String userId) {
		this.userId = userId;
	}

	public final String getUserName() {
		return userName;
	}

	public final void setUserName(String userName) {
		this.userName = userName;
	}

	public final void setVisibleComments(int visibleComments) {
		this.visibleComments = visibleComments;
	}
}
