/*
 * Groups one page's data: an AddressEntity header, a raw item list, two PagedList sections and an
 * ExtendedEntity, each stored by reference with no copying or checks. Every field stays null until
 * it is set, so readers must handle a page where a section was never filled.
 */
package com.rentedor.vfood.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A brand page (ShopApi2.getShopDetail): the brand header (address), its stores (items, of
 * ShopDetailEntity), coupons (primary, of ResultEntity), menu (secondary, of MenuItem2) and the
 * share summary (extended).
 */
public final class ContainerEntity {
	private AddressEntity address;
	private ArrayList items;
	private PagedList primary;
	private PagedList secondary;
	private ExtendedEntity extended;

	public final AddressEntity getAddress() {
		return address;
	}

	public final void setAddress(AddressEntity address) {
		this.address = address;
	}

	public final ArrayList getItems() {
		return items;
	}

	/** Keeps the given list (an ArrayList). */
	public final void setItems(List items) {
		// A List that is not a java.util.ArrayList throws ClassCastException here, when it is set
		// rather than when it is read.
		this.items = (ArrayList) items;
	}

	public final PagedList getPrimary() {
		return primary;
	}

	public final void setPrimary(PagedList primary) {
		this.primary = primary;
	}

	public final PagedList getSecondary() {
		return secondary;
	}

	public final void setSecondary(PagedList secondary) {
		this.secondary = secondary;
	}

	public final void setExtended(ExtendedEntity extended) {
		this.extended = extended;
	}
}
