/*
 * Supplies coupon rows for a list in BrandWeiboActivity. Each row shows a coupon's label, a
 * running count with its action text, a type badge and an image loaded through
 * activity.weiboImageQueue. Rows are recycled through a BrandWeiboCouponViewHolder kept in the
 * view tag. setItems must run before the list calls getCount, because getCount reads items.size()
 * directly.
 */
package com.rentedor.vfood.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentedor.vfood.R;
import com.rentedor.vfood.entity.ResultEntity;

import java.util.ArrayList;

/**
 * 优惠券adapter
 */
public final class BrandWeiboCouponAdapter extends BaseAdapter {

	final BrandWeiboActivity activity;
	
	private Context context;
	private LayoutInflater inflater;
	ArrayList<ResultEntity> items;
	private BrandWeiboCouponViewHolder holder;
	

	public BrandWeiboCouponAdapter(BrandWeiboActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}
	
	public final void setItems(ArrayList<ResultEntity> resultList) {
		this.items = resultList;
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int index) {
		return this.items.get(index);
	}

	@Override
	public final long getItemId(int index) {
		return index;
	}

	@Override
	public final View getView(int index, View view, ViewGroup parent) {
		// A null view means there is no recycled row. The row is inflated and its child views are
		// looked up once and cached in the tag. Otherwise the cached holder is reused.
		if (view == null) {
			view = inflater.inflate(R.layout.brand_weibo_coupon_item, null);
			holder = new BrandWeiboCouponViewHolder(this);
			holder.couponImg = (ImageView) view.findViewById(R.id.couponImg);
			holder.couponName = (TextView) view.findViewById(R.id.couponName);
			holder.couponTypeImg = (ImageView) view.findViewById(R.id.couponTypeImg);
			holder.totalUseCountLabel = (TextView) view.findViewById(R.id.totalUseCountLabel);
			holder.totalUseCount = (TextView) view.findViewById(R.id.totalUseCount);
			holder.layout = view.findViewById(R.id.layout_coupon_item);
			view.setTag(holder);
		} else {
			holder = (BrandWeiboCouponViewHolder) view.getTag();
		}
		// A new listener is attached on every bind, so a recycled row opens the coupon at its
		// current position rather than the one it was first built for.
		holder.layout.setOnClickListener(new BrandWeiboCouponClickListener2(this, index));
		
		holder.couponName.setText(items.get(index).getLabel());

		holder.totalUseCountLabel.setText("累计" + items.get(index).getActionText() + ":");
		holder.totalUseCount.setText(items.get(index).getCount());

		String code = items.get(index).getType();
		// A code containing "d" always gets the third badge, whatever its type. Otherwise type "1"
		// or "2" picks its own badge, and any other type sets no badge image here.
		if (items.get(index).getCode().contains("d")) {
			holder.couponTypeImg.setImageResource(R.drawable.coupon_type_3);
		} else {
			if (code.equals("1")) {
				holder.couponTypeImg.setImageResource(R.drawable.coupon_type_1);
			} else if (code.equals("2")) {
				holder.couponTypeImg.setImageResource(R.drawable.coupon_type_2);
			}
		}

		String urlKey = items.get(index).getRemark(); // 图片地址
		activity.weiboImageQueue.display(holder.couponImg, "IMG_COUPON", urlKey);
		return view;
	}

}
