package com.rentedor.vfood.view;

import com.rentedor.vfood.entity.FilteredListEntity;

import java.util.ArrayList;

/**
 * <p>
 * 回调函数定义
 * 
 */
public interface BusinessAreaCallback {

	/**
	 * 返回菜单项目
	 * 
	 * @return 菜单项目
	 */
	public ArrayList getAreas();

	/**
	 * Item选择时回调函数
	 */
	public void onAreaSelected(FilteredListEntity filteredListItem,
			FilteredListEntity filteredListSubItem);

}
