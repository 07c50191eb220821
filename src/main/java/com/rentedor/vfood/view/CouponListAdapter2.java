/*
 * Lists a store's coupons on the store detail screen, one row per ResultEntity in the list given
 * to setItems. A new row has its views found once and stored in a CouponViewHolder3 tag, and a
 * recycled row reuses that holder. The picture comes from the activity's image loader cache; on a
 * miss it is requested and the default picture is set. The type icon and the join text are chosen
 * from the coupon's code, type and count.
 */
package com.rentedor.vfood.view;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.vfood.R;
import com.rentedor.vfood.entity.ResultEntity;

import java.util.ArrayList;

// 优惠券
// 列表
final class CouponListAdapter2 extends BaseAdapter {
    final StoreDetailActivity activity;
    
    private LayoutInflater inflater;
    
    /**
     * Raw list; getView casts each element to ResultEntity. setItems swaps the reference without
     * calling notifyDataSetChanged.
     */
    private ArrayList items;
    
    public CouponListAdapter2(StoreDetailActivity activity) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
        items = new ArrayList();
    }
    
    public final void setItems(ArrayList items) {
        this.items = items;
    }
    
    @Override
    public final int getCount() {
        return items.size();
    }
    
    @Override
    public final Object getItem(int position) {
        // Returns the position boxed as an Integer, not the coupon entity.
        return position;
    }
    
    @Override
    public final long getItemId(int position) {
        return position;
    }
    
    @Override
    public final View getView(int position, View rowView, ViewGroup parent) {
        CouponViewHolder3 viewHolder = null;
        // A null rowView means a new row: inflate it and find its five views once, so recycled
        // rows skip the lookups.
        if (rowView == null) {
            viewHolder = new CouponViewHolder3(this, (byte)0);
            rowView = this.inflater.inflate(R.layout.store_detail_coupon_item, null);
            viewHolder.picture = (ImageView)rowView.findViewById(R.id.imgStoreCouponPic);
            viewHolder.title = (TextView)rowView.findViewById(R.id.txtStoreCouponTitle);
            viewHolder.joinLabel = (TextView)rowView.findViewById(R.id.txtStoreCouponTotalJoin);
            viewHolder.joinCount = (TextView)rowView.findViewById(R.id.txtStoreCouponTotalJoinNum);
            viewHolder.typeIcon = (ImageView)rowView.findViewById(R.id.couponTypeImg);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (CouponViewHolder3)rowView.getTag();
        }
        
        ResultEntity resultEntity = (ResultEntity)this.items.get(position);
        // The remark field serves as the picture URL and the cache key. On a miss the same URL is
        // submitted with the position as a string as the request's first argument and a fixed 150
        // as its third.
        Bitmap picture = this.activity.imageLoader.getCached(resultEntity.getRemark());
        if (picture != null) {
            viewHolder.picture.setImageBitmap(picture);
        } else {
            this.activity.imageLoader.submit(new ImageRequest(new StringBuilder(String.valueOf(position)).toString(), resultEntity.getRemark(), 150));
            viewHolder.picture.setImageBitmap(this.activity.defaultPic);
        }
        
        viewHolder.title.setText(resultEntity.getTitle());
        
        String count = resultEntity.getCount();
        // The icon checks run in order, so a code containing "d" wins over the type. Otherwise
        // type "1" gets couponType1Image and any other type gets couponType2Image.
        if (resultEntity.getCode().contains("d")) {
            viewHolder.typeIcon.setImageBitmap(this.activity.couponType3Image);
        } else if (resultEntity.getType().equals("1")) {
            viewHolder.typeIcon.setImageBitmap(this.activity.couponType1Image);
        } else {
            viewHolder.typeIcon.setImageBitmap(this.activity.couponType2Image);
        }
        
        // Type "1" uses the downed strings and other types use the joined strings. A count of
        // exactly "0" sets only the no-count label; any other count string, null included, sets
        // the label and the count.
        if (resultEntity.getType().equals("1")) {
            if ("0".equals(count)) {
                viewHolder.joinLabel.setText(activity.getString(R.string.coupon_detail_txt_no_total_downed));
            } else {
                viewHolder.joinLabel.setText(activity.getString(R.string.coupon_detail_txt_total_downed));
                viewHolder.joinCount.setText(count);
            }
            
        } else {
            if ("0".equals(count)) {
                viewHolder.joinLabel.setText(activity.getString(R.string.coupon_detail_txt_no_total_joined));
            } else {
                viewHolder.joinLabel.setText(activity.getString(R.string.coupon_detail_txt_total_joined));
                viewHolder.joinCount.setText(count);
            }
        }
        
        return rowView;
    }
}
