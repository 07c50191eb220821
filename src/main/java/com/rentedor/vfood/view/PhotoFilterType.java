package com.rentedor.vfood.view;

/**
 * 滤镜类型
 * 
 * 
 */
enum PhotoFilterType
{
	/**
	 * 原图
	 */
	ORIGNAL,
	/**
	 * 乡村滤镜
	 */
	COUNTRY,
	/**
	 * 戴安娜滤镜
	 */
	DIANA,
	/**
	 * INSTANT滤镜
	 */
	INSTANT,
	/**
	 * 湖泊滤镜
	 */
	LAKE,
	/**
	 * LOMO滤镜
	 */
	LOMO
}
