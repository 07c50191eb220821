/*
 * Value holder for one share as it moves between network parsing, the local cache and the list and
 * detail screens. Every alias setter writes the same field as its canonical setter, so whichever
 * source fills an item last wins, and every alias getter reads that field back. Counts and scores
 * are kept as strings, except visibleComments, so callers parse them when they need numbers.
 * Identity rests on commentId alone: equals and hashCode ignore every other field, so two items
 * with the same id but different content count as one in sets, maps and list lookups.
 */
package com.rentedor.vfood.entity;

import java.io.Serializable;

/**
 * A share (postcard) in a user's share list. ReviewApi, the SharedDao cache, the comment detail
 * screen and the two list adapters use different names for the same values; each value has one
 * field here, the other names are aliases:
 * <pre>
 * commentId        mID (mid, shareId)
 * content          text
 * imageUrl         bmiddle_pic (middlePic, mediaUrl, picture)
 * imageOrientation pic_style (picStyle, orientation)
 * createTime       create_time (time)
 * likeCount        like_count (favCount)
 * score            score (rating)
 * tasteScore, environmentScore, serviceScore  taste, enviroment, sevice
 * averagePrice     average (avgPrice)
 * firstComment*, secondComment*  the first two comments (user1*, user2*)
 * visibleComments  how many of them there are (previewCount, shownCommentCount, replyCount)
 * </pre>
 * Equal when the commentId is, so an item that came back through an Intent finds itself.
 */
public final class SharedItem implements Serializable {
	/**
	 * This is the item's only identity, because equals and hashCode read only this field. Set it
	 * before the item goes into a HashSet or HashMap, and don't change it while the item is there,
	 * or the item can no longer be found.
	 */
	private String commentId;
	private String content;
	private String imageUrl;
	/**
	 * Separate from imageUrl and written by no alias setter, so it stays null unless
	 * setThumbnailUrl is called.
	 */
	private String thumbnailUrl;
	private String imageOrientation;
	/**
	 * setTime writes this field, not commentTime; the two times are independent.
	 */
	private String createTime;
	private String commentTime;
	/**
	 * Kept as text exactly as received. Integer.parseInt on null or on non-numeric text throws, so
	 * a caller that needs a number has to handle both cases.
	 */
	private String likeCount;
	/**
	 * Total comment count as text, separate from visibleComments, which counts only the previews
	 * carried on the item. For example, a share with "10" here may carry 2 previews.
	 */
	private String commentCount;
	private String shareCount;
	/**
	 * Overall score, read under both getScore and getRating. The three sub-scores below are
	 * separate fields, and no code here links them to this one.
	 */
	private String score;
	private String tasteScore;
	private String environmentScore;
	private String serviceScore;
	/**
	 * Readable as both getAveragePrice and getAvgPrice, so the two names can never disagree.
	 */
	private String averagePrice;
	private String type;
	private String from;
	private String storeId;
	private String storeName;
	private String storeAddress;
	private String cityName;
	/**
	 * The share's author, kept apart from the two preview commenters, whose names are in the first
	 * and second comment fields.
	 */
	private String userId;
	private String userName;
	private String avatarUrl;
	private String source;
	private String sourceId;
	private String status;
	private String frameType;
	private String spot;
	private String filter;
	private String dish;
	private String spec;
	/**
	 * Each preview is three parallel fields (content, user name, time), and setting one part does
	 * not touch the other two. A caller that refills a preview must set all three, or text from an
	 * earlier fill stays behind.
	 */
	private String firstCommentContent;
	private String firstCommentUserName;
	private String firstCommentTime;
	private String secondCommentContent;
	private String secondCommentUserName;
	private String secondCommentTime;
	/**
	 * An int, unlike the other counts. It defaults to 0 when neither setVisibleComments nor
	 * setPreviewCount is called, and both read-back getters return this same value.
	 */
	private int visibleComments;

	public final String getCommentId() {
		return commentId;
	}

	public final void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	/** Same as setCommentId. */
	public final void setMid(String commentId) {
		this.commentId = commentId;
	}

	/** Same as getCommentId. */
	public final String getShareId() {
		return commentId;
	}

	/** Same as setCommentId. */
	public final void setShareId(String commentId) {
		this.commentId = commentId;
	}

	public final String getContent() {
		return content;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	/** Same as setContent. */
	public final void setText(String content) {
		this.content = content;
	}

	public final String getImageUrl() {
		return imageUrl;
	}

	public final void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/** Same as setImageUrl. */
	public final void setMiddlePic(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/** Same as setImageUrl. */
	public final void setMediaUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/** Same as getImageUrl. */
	public final String getPicture() {
		return imageUrl;
	}

	public final String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public final void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public final String getImageOrientation() {
		return imageOrientation;
	}

	/** Sets imageOrientation. */
	public final void setPicStyle(String imageOrientation) {
		this.imageOrientation = imageOrientation;
	}

	/** Sets imageOrientation. */
	public final void setOrientation(String imageOrientation) {
		this.imageOrientation = imageOrientation;
	}

	public final String getCreateTime() {
		return createTime;
	}

	public final void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	/** Same as setCreateTime. */
	public final void setTime(String createTime) {
		this.createTime = createTime;
	}

	public final void setCommentTime(String commentTime) {
		this.commentTime = commentTime;
	}

	public final String getLikeCount() {
		return likeCount;
	}

	public final void setLikeCount(String likeCount) {
		this.likeCount = likeCount;
	}

	/** Same as setLikeCount. */
	public final void setFavCount(String likeCount) {
		this.likeCount = likeCount;
	}

	public final String getCommentCount() {
		return commentCount;
	}

	public final void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public final String getShareCount() {
		return shareCount;
	}

	public final void setShareCount(String shareCount) {
		this.shareCount = shareCount;
	}

	public final String getScore() {
		return score;
	}

	public final void setScore(String score) {
		this.score = score;
	}

	/** Same as getScore. */
	public final String getRating() {
		return score;
	}

	public final String getTasteScore() {
		return tasteScore;
	}

	public final void setTasteScore(String tasteScore) {
		this.tasteScore = tasteScore;
	}

	/** Same as setTasteScore. */
	public final void setTaste(String tasteScore) {
		this.tasteScore = tasteScore;
	}

	public final String getEnvironmentScore() {
		return environmentScore;
	}

	public final void setEnvironmentScore(String environmentScore) {
		this.environmentScore = environmentScore;
	}

	/** Same as setEnvironmentScore. */
	public final void setEnvironment(String environmentScore) {
		this.environmentScore = environmentScore;
	}

	public final String getServiceScore() {
		return serviceScore;
	}

	public final void setServiceScore(String serviceScore) {
		this.serviceScore = serviceScore;
	}

	/** Same as setServiceScore. */
	public final void setService(String serviceScore) {
		this.serviceScore = serviceScore;
	}

	public final String getAveragePrice() {
		return averagePrice;
	}

	public final void setAveragePrice(String averagePrice) {
		this.averagePrice = averagePrice;
	}

	/** Same as setAveragePrice. */
	public final void setAverage(String averagePrice) {
		this.averagePrice = averagePrice;
	}

	/** Same as getAveragePrice. */
	public final String getAvgPrice() {
		return averagePrice;
	}

	public final String getType() {
		return type;
	}

	public final void setType(String type) {
		this.type = type;
	}

	/**
	 * Overload for sources that give the type as a number. It stores the decimal text, so
	 * setType(2) and setType("2") leave the item in the same state and getType returns "2" either
	 * way.
	 */
	public final void setType(int type) {
		this.type = String.valueOf(type);
	}

	public final void setFrom(String from) {
		this.from = from;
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

	public final String getStoreAddress() {
		return storeAddress;
	}

	public final void setStoreAddress(String storeAddress) {
		this.storeAddress = storeAddress;
	}

	public final void setCityName(String cityName) {
		this.cityName = cityName;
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

	public final String getAvatarUrl() {
		return avatarUrl;
	}

	public final void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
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

	public final void setStatus(String status) {
		this.status = status;
	}

	public final void setFrameType(String frameType) {
		this.frameType = frameType;
	}

	public final void setSpot(String spot) {
		this.spot = spot;
	}

	public final void setFilter(String filter) {
		this.filter = filter;
	}

	public final void setDish(String dish) {
		this.dish = dish;
	}

	public final void setSpec(String spec) {
		this.spec = spec;
	}

	public final String getFirstCommentContent() {
		return firstCommentContent;
	}

	/** Sets firstCommentContent. */
	public final void setFirstCommentText(String firstCommentContent) {
		this.firstCommentContent = firstCommentContent;
	}

	/** Sets firstCommentContent. */
	public final void setFirstComment(String firstCommentContent) {
		this.firstCommentContent = firstCommentContent;
	}

	/** Same as getFirstCommentContent. */
	public final String getUser1Comment() {
		return firstCommentContent;
	}

	public final String getFirstCommentUserName() {
		return firstCommentUserName;
	}

	/** Sets firstCommentUserName. */
	public final void setFirstCommentUser(String firstCommentUserName) {
		this.firstCommentUserName = firstCommentUserName;
	}

	/** Sets firstCommentUserName. */
	public final void setFirstUserName(String firstCommentUserName) {
		this.firstCommentUserName = firstCommentUserName;
	}

	/** Same as getFirstCommentUserName. */
	public final String getUser1Name() {
		return firstCommentUserName;
	}

	public final String getFirstCommentTime() {
		return firstCommentTime;
	}

	public final void setFirstCommentTime(String firstCommentTime) {
		this.firstCommentTime = firstCommentTime;
	}

	/** Same as getFirstCommentTime. */
	public final String getUser1Time() {
		return firstCommentTime;
	}

	public final String getSecondCommentContent() {
		return secondCommentContent;
	}

	/** Sets secondCommentContent. */
	public final void setSecondCommentText(String secondCommentContent) {
		this.secondCommentContent = secondCommentContent;
	}

	/** Sets secondCommentContent. */
	public final void setSecondComment(String secondCommentContent) {
		this.secondCommentContent = secondCommentContent;
	}

	/** Same as getSecondCommentContent. */
	public final String getUser2Comment() {
		return secondCommentContent;
	}

	public final String getSecondCommentUserName() {
		return secondCommentUserName;
	}

	/** Sets secondCommentUserName. */
	public final void setSecondCommentUser(String secondCommentUserName) {
		this.secondCommentUserName = secondCommentUserName;
	}

	/** Sets secondCommentUserName. */
	public final void setSecondUserName(String secondCommentUserName) {
		this.secondCommentUserName = secondCommentUserName;
	}

	/** Same as getSecondCommentUserName. */
	public final String getUser2Name() {
		return secondCommentUserName;
	}

	public final String getSecondCommentTime() {
		return secondCommentTime;
	}

	public final void setSecondCommentTime(String secondCommentTime) {
		this.secondCommentTime = secondCommentTime;
	}

	/** Same as getSecondCommentTime. */
	public final String getUser2Time() {
		return secondCommentTime;
	}

	public final void setVisibleComments(int visibleComments) {
		this.visibleComments = visibleComments;
	}

	/** Same as setVisibleComments. */
	public final void setPreviewCount(int visibleComments) {
		this.visibleComments = visibleComments;
	}

	/** The visibleComments. */
	public final int getShownCommentCount() {
		return visibleComments;
	}

	/** The visibleComments. */
	public final int getReplyCount() {
		return visibleComments;
	}

	/**
	 * An item is always equal to itself, even with a null id. Otherwise the other object must be a
	 * SharedItem, and this item's id must be non-null and equal to the other's id.
	 */
	@Override
	public final boolean equals(Object o) {
		// Example: two items with commentId "A" are equal even if only one has an image. Two
		// distinct items with null ids are not equal, and the instanceof test also makes
		// equals(null) false.
		return o == this || o instanceof SharedItem && commentId != null
				&& commentId.equals(((SharedItem) o).commentId);
	}

	/**
	 * Consistent with equals: it is derived from commentId only and is 0 for a null id, which fits
	 * because a null-id item equals only itself.
	 */
	@Override
	public final int hashCode() {
		return commentId == null ? 0 : commentId.hashCode();
	}
}
