/*
 * Opens the coupon detail screen for a tapped coupon row of the store detail page. onItemClick
 * takes the ResultEntity at the tapped position in activity.coupons and copies its fields into a
 * MapEntity under integer keys 1 to 12. It then sends that entity as a one-element list in a
 * Bundle, with paging values that describe that single entry.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.rentedor.framework.model.MapEntity;
import com.rentedor.vfood.entity.ResultEntity;

import java.util.ArrayList;

final class CouponItemClickListener2 implements AdapterView.OnItemClickListener {

    final StoreDetailActivity activity;

    CouponItemClickListener2(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

        // arg2 indexes coupons directly, so any header row placed before the data would shift
        // which coupon is read.
        ResultEntity couponInfo = (ResultEntity) activity.coupons.get(arg2);

        MapEntity entity = new MapEntity();
        entity.put(1, couponInfo.getId());
        entity.put(4, couponInfo.getLabel());
        entity.put(5, couponInfo.getTitle());
        entity.put(2, couponInfo.getType());
        entity.put(3, couponInfo.getSubtitle());
        entity.put(7, couponInfo.getCount());
        entity.put(8, couponInfo.getTag());
        entity.put(9,couponInfo.getDate());
        entity.put(10,couponInfo.getTime());
        entity.put(11,couponInfo.getLocation());
        entity.put(12,couponInfo.getStatus());
        entity.put(6,couponInfo.getPrice());

        ArrayList<MapEntity> detail = new ArrayList<MapEntity>();
        detail.add(entity);

        Bundle bundle = new Bundle();
        bundle.putSerializable("coupon_list",detail);
        bundle.putString("lst_type_sub_data_1",couponInfo.getType());
        // page_size 1, total_count 1 and index_in_list 0 describe a list holding only this coupon,
        // which matches the single entry in detail.
        bundle.putInt("coupon_lst_type",4);
        bundle.putInt("page_size",1);
        bundle.putInt("total_count",1);
        bundle.putInt("index_in_list",0);
        Intent intent = new Intent(activity, CouponDetailActivityNew.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
