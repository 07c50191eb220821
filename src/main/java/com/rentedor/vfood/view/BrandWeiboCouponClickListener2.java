/*
 * Opens CouponDetailActivityNew for one tapped coupon. The listener holds the row position given
 * at bind time and copies that ResultEntity's fields into a MapEntity under numeric keys. It
 * passes the map as a one-element list, together with paging extras that describe a single item.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rentedor.framework.model.MapEntity;
import com.rentedor.vfood.entity.ResultEntity;

import java.util.ArrayList;

final class BrandWeiboCouponClickListener2 implements View.OnClickListener {

	final BrandWeiboCouponAdapter adapter;
	private final int position;

	BrandWeiboCouponClickListener2(BrandWeiboCouponAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// The adapter's list is read at click time, so it must still hold an entry at this
		// position.
		ResultEntity result = adapter.items.get(position);
		
		MapEntity model = new MapEntity();
		model.put(Integer.valueOf(1), result.getId());
		model.put(Integer.valueOf(4), result.getLabel());
		model.put(Integer.valueOf(5), result.getTitle());
		model.put(Integer.valueOf(2), result.getType());
		model.put(Integer.valueOf(3), result.getSubtitle());
		model.put(Integer.valueOf(7), result.getCount());
		model.put(Integer.valueOf(8), result.getTag());
		model.put(Integer.valueOf(9), result.getDate());
		model.put(Integer.valueOf(10), result.getTime());
		model.put(Integer.valueOf(11), result.getLocation());
		model.put(Integer.valueOf(12), result.getStatus());
		model.put(Integer.valueOf(6), result.getPrice());
		
		ArrayList<MapEntity> list = new ArrayList<MapEntity>();
		list.add(model);
		
		Bundle data = new Bundle();
		data.putSerializable("coupon_list", list);
		data.putString("lst_type_sub_data_1", result.getType());
		// 设置当前类型
		data.putInt("coupon_lst_type", 4);

		// Page size 1, total 1 and index 0 together describe a list holding only this one coupon.
		data.putInt("page_size", 1);// 当页数量
		data.putInt("total_count", 1);// 总共数量
		data.putInt("index_in_list", 0);// 第一个

		Intent intent = new Intent(adapter.activity, CouponDetailActivityNew.class);
		intent.putExtras(data);
		adapter.activity.startActivity(intent);
	}

}
