/*
 * Pairs a card with a section label, both fixed in the constructor. The label is stored
 * separately, so it can differ from the card's own getSectionLabel.
 */
package com.rentedor.vfood.entity;

/**
 * A member card in the sectioned card list (MyCardFragment), with the label of its section.
 */
public final class MemberCardItem {
	private MemberCard card;
	private String sectionLabel;

	public MemberCardItem(MemberCard card, String sectionLabel) {
		this.card = card;
		this.sectionLabel = sectionLabel;
	}

	public final MemberCard getCard() {
		return card;
	}

	public final String getSectionLabel() {
		return sectionLabel;
	}
}
