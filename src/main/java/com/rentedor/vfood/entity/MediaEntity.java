package com.rentedor.vfood.entity;

import java.io.Serializable;

/**
 * TODO
 */
public final class MediaEntity implements Serializable {
	private String address;
	private String cityName;
	private String companyWeiboId;
	private String cover;
	private String createTime;
	private int duration;
	private int goTimes;
	private double height;
	private String id;
	private float mapX;
	private float mapY;
	private String mime;
	private String name;
	private String thumbnail;
	private String title;
	private String url;
	private double width;

	public final void setAddress(String address) {
		this.address = address;
	}

	public final void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public final void setCompanyWeiboId(String companyWeiboId) {
		this.companyWeiboId = companyWeiboId;
	}

	public final String getCover() {
		return cover;
	}

	public final void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public final int getDuration() {
		return duration;
	}

	public final void setGoTimes(int goTimes) {
		this.goTimes = goTimes;
	}

	public final double getHeight() {
		return height;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final void setMapX(float mapX) {
		this.mapX = mapX;
	}

	public final void setMapY(float mapY) {
		this.mapY = mapY;
	}

	public final String getMime() {
		return mime;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getThumbnail() {
		return thumbnail;
	}

	public final String getTitle() {
		return title;
	}

	public final String getUrl() {
		return url;
	}

	public final double getWidth() {
		return width;
	}
}
