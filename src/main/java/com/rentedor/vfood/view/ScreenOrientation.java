package com.rentedor.vfood.view;

/**
 * 屏幕方向
 * 
 * 
 */
enum ScreenOrientation
{
	/**
	 * 竖屏状态
	 */
	IDR_PORT,
	/**
	 * 横屏状态
	 */
	IDR_LAND
}
