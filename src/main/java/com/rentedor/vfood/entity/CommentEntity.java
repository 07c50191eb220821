/*
 * Serializable record of one comment with its author, store and replies. Most values have one
 * field and several accessor names, so a value set through setMid reads back through getId, and
 * one set through setPicStyle reads back through getOrientation or getImgStyle. Identity rests on
 * commentId alone through equals and hashCode, so a HashSet keeps at most one entry for each
 * non-null id.
 */
package com.rentedor.vfood.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A comment (share) in the home lists and on the comment detail screen, with its author (user),
 * store and the first replies. The parsers and the screens name the same values differently;
 * each value has one field here, the other names are aliases:
 * <pre>
 * commentId     mID (mid, id)
 * content       text
 * createTime    create_time (timestamp)
 * bmiddlePic    bmiddle_pic, shown in lists and on the detail screen (bigImage, media, mediaUrl)
 * originalPic   original_pic, shown full screen (imageUrl)
 * imageOrientation  pic_style (picStyle, orientation, imgStyle)
 * type          the frame type (frameType, imgType)
 * from          (source)
 * likeCount     like_count (favCount)
 * liked         islike (favorited)
 * commentCount  comment_count (replyCount)
 * average       (avgPrice)
 * store         (shop)
 * </pre>
 * Equal when the commentId is, so a reloaded comment finds its row.
 */
public final class CommentEntity implements Serializable {
	/**
	 * The only value equals and hashCode use; written by setCommentId, setMid and setId.
	 */
	private String commentId;
	private String content;
	/**
	 * A primitive long, so it reads 0 when never set, while the String fields read null.
	 */
	private long createTime;
	/**
	 * The middle-size image: getBigImage, getMedia and getMediaUrl all return this one field, and
	 * originalPic is kept apart in its own field.
	 */
	private String bmiddlePic;
	private String originalPic;
	private String imageOrientation;
	private String type;
	private String from;
	/**
	 * Kept as the received string, not as a number, so counting or arithmetic needs parsing first.
	 */
	private String likeCount;
	/**
	 * Defaults to false; isLiked and isFavorited read the same flag.
	 */
	private boolean liked;
	private String commentCount;
	private String average;
	private String score;
	private String taste;
	private String environment;
	private String service;
	/**
	 * Serializing a comment also writes store, user and every reply, so their classes must be
	 * Serializable or writeObject throws NotSerializableException.
	 */
	private ShopDetailEntity store;
	private AddressEntity user;
	/**
	 * Starts as an empty list rather than null, so addComment can append at once and getReplies
	 * never gives null.
	 */
	private ArrayList<ItemEntity> replies = new ArrayList<ItemEntity>();
	private String commentTime;
	private String status;
	private String spot;
	private String filter;
	private String dish;
	private String spec;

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
	public final String getId() {
		return commentId;
	}

	/** Same as setCommentId. */
	public final void setId(String commentId) {
		this.commentId = commentId;
	}

	public final String getContent() {
		return content;
	}

	/** Sets content. */
	public final void setText(String content) {
		this.content = content;
	}

	public final long getCreateTime() {
		return createTime;
	}

	public final void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	/** Same as getCreateTime. */
	public final long getTimestamp() {
		return createTime;
	}

	public final void setBmiddlePic(String bmiddlePic) {
		this.bmiddlePic = bmiddlePic;
	}

	/** The bmiddlePic. */
	public final String getBigImage() {
		return bmiddlePic;
	}

	/** The bmiddlePic. */
	public final String getMedia() {
		return bmiddlePic;
	}

	/** The bmiddlePic. */
	public final String getMediaUrl() {
		return bmiddlePic;
	}

	public final void setOriginalPic(String originalPic) {
		this.originalPic = originalPic;
	}

	/** The originalPic. */
	public final String getImageUrl() {
		return originalPic;
	}

	public final String getImageOrientation() {
		return imageOrientation;
	}

	/** Sets imageOrientation. */
	public final void setPicStyle(String imageOrientation) {
		this.imageOrientation = imageOrientation;
	}

	/** Same as getImageOrientation. */
	public final String getOrientation() {
		return imageOrientation;
	}

	/** Same as getImageOrientation. */
	public final String getImgStyle() {
		return imageOrientation;
	}

	public final void setType(String type) {
		this.type = type;
	}

	/** The type. */
	public final String getFrameType() {
		return type;
	}

	/** The type. */
	public final String getImgType() {
		return type;
	}

	public final void setFrom(String from) {
		this.from = from;
	}

	/** The from. */
	public final String getSource() {
		return from;
	}

	public final String getLikeCount() {
		return likeCount;
	}

	public final void setLikeCount(String likeCount) {
		this.likeCount = likeCount;
	}

	/** Same as getLikeCount. */
	public final String getFavCount() {
		return likeCount;
	}

	/** Same as setLikeCount. */
	public final void setFavCount(String likeCount) {
		this.likeCount = likeCount;
	}

	public final boolean isLiked() {
		return liked;
	}

	public final void setLiked(boolean liked) {
		this.liked = liked;
	}

	/** Same as isLiked. */
	public final boolean isFavorited() {
		return liked;
	}

	public final void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	/** The commentCount. */
	public final String getReplyCount() {
		return commentCount;
	}

	public final void setAverage(String average) {
		this.average = average;
	}

	/** The average. */
	public final String getAvgPrice() {
		return average;
	}

	public final String getScore() {
		return score;
	}

	public final void setScore(String score) {
		this.score = score;
	}

	public final void setTaste(String taste) {
		this.taste = taste;
	}

	public final void setEnvironment(String environment) {
		this.environment = environment;
	}

	public final void setService(String service) {
		this.service = service;
	}

	public final ShopDetailEntity getStore() {
		return store;
	}

	public final void setStore(ShopDetailEntity store) {
		this.store = store;
	}

	/** Same as getStore. */
	public final ShopDetailEntity getShop() {
		return store;
	}

	public final AddressEntity getUser() {
		return user;
	}

	public final void setUser(AddressEntity user) {
		this.user = user;
	}

	/**
	 * Returns the live list rather than a copy, so a caller that changes it changes this comment.
	 */
	public final ArrayList<ItemEntity> getReplies() {
		return replies;
	}

	/** Appends one reply. */
	public final void addComment(ItemEntity reply) {
		// Appends at the end without checking for duplicates, so the same reply added twice
		// appears twice.
		replies.add(reply);
	}

	/** No parser fills this value, so it is null. */
	public final String getCommentTime() {
		return commentTime;
	}

	/** No parser fills this value, so it is null. */
	public final String getStatus() {
		return status;
	}

	/** No parser fills this value, so it is null. */
	public final String getSpot() {
		return spot;
	}

	/** No parser fills this value, so it is null. */
	public final String getFilter() {
		return filter;
	}

	/** No parser fills this value, so it is null. */
	public final String getDish() {
		return dish;
	}

	/** No parser fills this value, so it is null. */
	public final String getSpec() {
		return spec;
	}

	@Override
	public final boolean equals(Object o) {
		// Comments with a null id equal only themselves. Two comments that both have id "42" are
		// equal even if their like counts differ.
		return o == this || o instanceof CommentEntity && commentId != null
				&& commentId.equals(((CommentEntity) o).commentId);
	}

	@Override
	public final int hashCode() {
		// A null id hashes to 0; this agrees with equals, because null-id comments equal only
		// themselves.
		return commentId == null ? 0 : commentId.hashCode();
	}
}
