package com.rentedor.vfood.view;

import java.util.ArrayList;

// 商区的回调接口
public interface BusinessAreaCallback3
{
	// 获取商圈列表
	ArrayList getItems();

	// 商圈的选中
	void onAreaSelected(int position);
}
