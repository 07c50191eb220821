/*
 * Callback through which a detail page reports its loaded data by position.
 */
package com.rentedor.vfood.view;

/**
 * 分页数据监听器定义
 */
public interface PageDataListener {

	void onPageDataReady(int position, CouponDetailActivityNew.PageData data);
}
