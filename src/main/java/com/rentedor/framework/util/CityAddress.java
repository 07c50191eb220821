package com.rentedor.framework.util;

/**
 * 地址查询结果：所在城市及详细地址
 */
public final class CityAddress {

	/** 城市名 */
	public String city;

	/** 详细地址，可能以国家名开头 */
	public String address;
}
