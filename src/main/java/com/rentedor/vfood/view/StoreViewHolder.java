package com.rentedor.vfood.view;

import android.view.View;
import android.widget.TextView;

/**
 * <p>
 * 品牌微博门店Holder
 * 
 */
final class StoreViewHolder {
	/**
	 * Views found once per inflated row and reused when the row is recycled.
	 */
	TextView name;// 门店名
	TextView address;// 地址
	TextView phone;// 电话
	TextView distance;// 门店距离
	View addressRow;// 地址所在行（控制地址事件点击范围）
	View phoneRow;// 电话所在行（控制电话事件点击范围）
}
