/*
 * Supplies coupon rows to a list in CouponsTQListActivity, and builds each row from a MapEntity
 * whose fields it reads by numeric index. The load callbacks hand it the activity's shared item
 * list through setItems and then call notifyDataSetChanged. getView then inflates or recycles a
 * row and fills its cached views through CouponViewHolder2. It shows a distance only while the
 * activity's state is "near". Merchant pictures come from activity.pageHelper: when getCached
 * returns null, the default picture is shown and an ImageRequest for the URL is submitted.
 */
package com.rentedor.vfood.view;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.vfood.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券列表适配器
 */
final class CouponsTQListAdapter extends BaseAdapter {
	
	/**上下文*/
	final CouponsTQListActivity activity;
	/**基本布局对象*/
	private LayoutInflater inflater;
	
	/**显示数据*/
	private List items = new ArrayList();
	private int pageSize = 6;
	private int sortMode = 0;
	
	public CouponsTQListAdapter(CouponsTQListActivity activity) {
		
		this.activity = activity;
		inflater = activity.getLayoutInflater();
	}

	public final void setSortMode(int sortMode) {
		
		this.sortMode = sortMode;
	}

	/**
	 * Keeps a reference to the given list, so the callbacks can pass activity.items and later
	 * additions to it appear after notifyDataSetChanged.
	 */
	public final void setItems(List items) {
		
		this.items = items;
	}

	public final int getCount() {
	
		return items.size();
	}

	public final Object getItem(int position) {
	
		return items.get(position);
	}

	/**
	 * The row position doubles as the id, so ids are not stable across data changes.
	 */
	public final long getItemId(int position) {
		
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {

		CouponViewHolder2 holder = null;
		
		// A null convertView means there is no row to recycle: the layout is inflated, each child
		// is looked up once and the holder is stored as the tag, so later calls skip findViewById.
		if(convertView == null){
			
			holder = new CouponViewHolder2(this);
			convertView = inflater.inflate(R.layout.coupons_item, null);
			
			holder.merchantPic = (ImageView)convertView.findViewById(R.id.merchant_pic);
			holder.merchantName = (TextView)convertView.findViewById(R.id.merchant_name);
			holder.couponName = (TextView)convertView.findViewById(R.id.coupon_name);
			holder.couponStylePic = (ImageView)convertView.findViewById(R.id.coupon_style_pic);
			holder.totalPartake = (TextView)convertView.findViewById(R.id.total_partake);
			holder.totalPartakeNum = (TextView)convertView.findViewById(R.id.total_partake_num);
			holder.distanceText = (TextView)convertView.findViewById(R.id.txt_distance);
			holder.distanceLayout = (LinearLayout)convertView.findViewById(R.id.lay_distance);
			holder.itemView = convertView.findViewById(R.id.view);
			convertView.setTag(holder);
			
		}else{
			
			holder = (CouponViewHolder2)convertView.getTag();
		}
		
		// Any state other than "near" hides the whole distance layout. This matters for recycled
		// rows, which may have been made visible for an earlier item.
		if("near".equals(activity.state)){
			// Index 15 is read as meters. "0" hides the distance; under 1000 it shows whole meters
			// with comm_txt_m; otherwise it shows kilometers with two decimals and comm_txt_km.
			// For example, "1500" gives "1.50 " followed by the km text, because the pattern ends
			// with a space.
			if("0".equals(((MapEntity)items.get(position)).getString(15))){
				holder.distanceLayout.setVisibility(View.GONE);
			}else{
				holder.distanceLayout.setVisibility(View.VISIBLE);
				if(!TextUtils.isEmpty(((MapEntity)items.get(position)).getString(15))){
					// BigDecimal.intValue drops the fraction, so "999.7" becomes 999 and is still
					// shown in meters.
					int m = new BigDecimal(((MapEntity)items.get(position)).getString(15)).intValue();
					if(m < 1000){
						holder.distanceText.setText(m+activity.getString(R.string.comm_txt_m));
					}else{
						DecimalFormat df =new DecimalFormat("########.00 ");
						double km = Double.valueOf(((MapEntity)items.get(position)).getString(15))/1000;
						holder.distanceText.setText(df.format(km)+activity.getString(R.string.comm_txt_km));
					}
				}
			}
		}else{
			holder.distanceLayout.setVisibility(View.GONE);
		}
		
		try {
			
			String logoUrl = ((MapEntity)getItem(position)).getString(14);
			// Index 14 is used as the image URL both for the cache lookup and for the download
			// request.
			Bitmap merchantPic = activity.pageHelper.getCached(logoUrl);
			
			if(merchantPic == null){
				holder.merchantPic.setImageBitmap(activity.defaultPic);
				activity.pageHelper.submit(new ImageRequest(logoUrl, 150));
			}else{
				holder.merchantPic.setImageBitmap(merchantPic);
			}
			
			// Index 13 is wrapped in full-width brackets as the merchant name, and index 5 fills
			// the coupon name.
			holder.merchantName.setText("【"+((MapEntity)getItem(position)).getString(13)+"】");
			holder.couponName.setText(((MapEntity)getItem(position)).getString(5));
			String couponType =((MapEntity)getItem(position)).getString(2);
			String partakeCount = ((MapEntity)getItem(position)).getString(7);
			// When index 17 contains "d", this branch wins before the type at index 2 is checked.
			// Both icon branches set the participation count in the same way.
			if(((MapEntity)getItem(position)).getString(17).contains("d")){
				holder.couponStylePic.setImageResource(R.drawable.coupon_type_3_large);
				// A count of "0" makes the number view INVISIBLE rather than GONE, so it keeps its
				// space, holds placeholder text, and the label switches to the no-download string.
				if("0".equals(partakeCount)){
					holder.totalPartakeNum.setText(activity.getResources().getString(R.string.coupons_partake_zhanwei));
					holder.totalPartakeNum.setVisibility(View.INVISIBLE);
					holder.totalPartake.setText(activity.getResources().getString(R.string.coupons_no_download));
				}else{
					holder.totalPartakeNum.setVisibility(View.VISIBLE);
					holder.totalPartakeNum.setText(partakeCount);
					holder.totalPartake.setText(activity.getResources().getString(R.string.coupons_download));
				}
			}else if("1".equals(couponType)){
				holder.couponStylePic.setImageResource(R.drawable.coupon_type_1_large);
				if("0".equals(partakeCount)){
					holder.totalPartakeNum.setText(activity.getResources().getString(R.string.coupons_partake_zhanwei));
					holder.totalPartakeNum.setVisibility(View.INVISIBLE);
					holder.totalPartake.setText(activity.getResources().getString(R.string.coupons_no_download));
				}else{
					holder.totalPartakeNum.setVisibility(View.VISIBLE);
					holder.totalPartakeNum.setText(partakeCount);
					holder.totalPartake.setText(activity.getResources().getString(R.string.coupons_download));
				}
			}else{
				// Any other type clears the icon and both texts, so a recycled row keeps nothing
				// from a previous item.
				holder.couponStylePic.setImageDrawable(null);
				holder.totalPartakeNum.setText("");
				holder.totalPartakeNum.setVisibility(View.INVISIBLE);
				holder.totalPartake.setText("");
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return convertView;
	}

}
