/*
 * Groups one store and four paged lists for a single screen. It loads nothing itself, and each
 * part stays null until its setter runs. Java serialization writes every non-transient field, so
 * the object can be serialized only if ShopDetailEntity and PagedList can be too.
 */
package com.rentedor.vfood.entity;

import java.io.Serializable;

/**
 * The store detail page: the store itself (shopDetail, read as getInfo) and the first page of its
 * friends (ExtraInfoEntity), coupons (ResultEntity), albums (Photo) and comments (ProductEntity).
 */
public final class StoreDetail implements Serializable {
	private ShopDetailEntity shopDetail;
	private PagedList friends;
	private PagedList coupons;
	private PagedList albums;
	private PagedList comments;

	/** The shopDetail. */
	public final ShopDetailEntity getInfo() {
		return shopDetail;
	}

	public final void setShopDetail(ShopDetailEntity shopDetail) {
		this.shopDetail = shopDetail;
	}

	public final PagedList getFriends() {
		return friends;
	}

	public final void setFriends(PagedList friends) {
		this.friends = friends;
	}

	public final PagedList getCoupons() {
		return coupons;
	}

	public final void setCoupons(PagedList coupons) {
		this.coupons = coupons;
	}

	public final PagedList getAlbums() {
		return albums;
	}

	public final void setAlbums(PagedList albums) {
		this.albums = albums;
	}

	public final PagedList getComments() {
		return comments;
	}

	public final void setComments(PagedList comments) {
		this.comments = comments;
	}
}
