/*
 * Stores a visited store under its own field names and exposes each field through a getter with an
 * unrelated name, so map code can read it as media. Setters and getters pair by field, not by
 * name: for example, setGoTimes is read back through getDuration. companyWeiboId has a setter but
 * no getter.
 */
package com.rentedor.vfood.entity;

/**
 * A visited store on the footmark map (StoreListRequest). The map reads it under other names:
 * title is the store id, url the name, mime the address, cover the city name, thumbnail the
 * create time (epoch seconds), duration the visit count, width map_x (longitude) and height
 * map_y (latitude).
 */
public final class MediaEntity {
	private String id;
	private String name;
	private String address;
	private String cityName;
	private String companyWeiboId;
	/**
	 * Kept as the raw string; getThumbnail returns it without parsing.
	 */
	private String createTime;
	private int goTimes;
	/**
	 * Stored as a float. getWidth and getHeight widen it to double, which exposes the float's
	 * rounding: 0.1f reads back as 0.10000000149011612.
	 */
	private float mapX;
	private float mapY;

	public final void setId(String id) {
		this.id = id;
	}

	/** The id. */
	public final String getTitle() {
		return id;
	}

	public final void setName(String name) {
		this.name = name;
	}

	/** The name. */
	public final String getUrl() {
		return name;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	/** The address. */
	public final String getMime() {
		return address;
	}

	public final void setCityName(String cityName) {
		this.cityName = cityName;
	}

	/** The cityName. */
	public final String getCover() {
		return cityName;
	}

	public final void setCompanyWeiboId(String companyWeiboId) {
		this.companyWeiboId = companyWeiboId;
	}

	public final void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	/** The createTime. */
	public final String getThumbnail() {
		return createTime;
	}

	public final void setGoTimes(int goTimes) {
		this.goTimes = goTimes;
	}

	/** The goTimes. */
	public final int getDuration() {
		return goTimes;
	}

	public final void setMapX(float mapX) {
		this.mapX = mapX;
	}

	/** The mapX. */
	public final double getWidth() {
		return mapX;
	}

	public final void setMapY(float mapY) {
		this.mapY = mapY;
	}

	/** The mapY. */
	public final double getHeight() {
		return mapY;
	}
}
