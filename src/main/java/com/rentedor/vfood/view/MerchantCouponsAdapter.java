/*
 * Binds a merchant's coupon entries, one per row, from MapEntity records read by numeric key. Each
 * row shows a thumbnail, a title, a type icon and a count line. The thumbnail comes from the
 * loader cache, or else the default bitmap, and a load request is submitted only while the
 * activity is not scrolling. The type icon and the wording of the count line both depend on keys
 * 17 and 2 of the entry.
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
import com.rentedor.framework.model.MapEntity;
import com.rentedor.vfood.R;

import java.util.ArrayList;

final class MerchantCouponsAdapter extends BaseAdapter {

    final MerchantCouponsListActivity activity;

    private LayoutInflater inflater;
    private ArrayList<MapEntity> items;

    public MerchantCouponsAdapter(MerchantCouponsListActivity activity) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();

        items = new ArrayList<MapEntity>();
    }

    /**
     * Keeps a reference to the given list. The load listener passes the activity's coupons list,
     * so both share it.
     */
    public final void setItems(ArrayList<MapEntity> list) {
        this.items = list;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        MerchantCouponsViewHolder holder;

        if (convertView == null) {
            holder = new MerchantCouponsViewHolder(this, (byte) 0);
            convertView = inflater.inflate(R.layout.store_detail_coupon_item, null);

            holder.pic = (ImageView) convertView.findViewById(R.id.imgStoreCouponPic);
            holder.title = (TextView) convertView.findViewById(R.id.txtStoreCouponTitle);
            holder.joinLabel = (TextView) convertView.findViewById(R.id.txtStoreCouponTotalJoin);
            holder.joinNum = (TextView) convertView.findViewById(R.id.txtStoreCouponTotalJoinNum);
            holder.typeImg = (ImageView) convertView.findViewById(R.id.couponTypeImg);

            convertView.setTag(holder);
        } else {
            holder = (MerchantCouponsViewHolder) convertView.getTag();
        }

        // Key 16 of the entry is used as the thumbnail URL.
        final String url = items.get(position).getString(16);
        Bitmap cached = activity.loader.getCached(url);
        if (cached != null) {
            holder.pic.setImageBitmap(cached);
        } else {
            // Nothing is submitted during a scroll, so rows bound mid-scroll keep the default
            // bitmap until they are bound again.
            if (!activity.scrolling) {
                activity.loader.submit(new ImageRequest(String.valueOf(position),
                                                        url, 150));
            }
            holder.pic.setImageBitmap(activity.defaultBitmap);
        }

        holder.title.setText(items.get(position).getString(Integer.valueOf(5)));

        final String couponCount = items.get(position).getString(7);
        // The icon is picked in order: a key 17 value containing "d" gives the third icon;
        // otherwise key 2 equal to "1" gives the first; anything else gives the second.
        if (items.get(position).getString(17).contains("d")) {
            holder.typeImg.setImageBitmap(activity.coupon3Bitmap);
        } else if (items.get(position).getString(2).equals("1")) {
            holder.typeImg.setImageBitmap(activity.coupon1Bitmap);
        } else {
            holder.typeImg.setImageBitmap(activity.coupon2Bitmap);
        }

        // Cleared first because a recycled row may still show an earlier count.
        holder.joinNum.setText("");
        // Key 2 equal to "1" selects the _downed strings, and any other value selects the _joined
        // strings. Within each, a count of "0" gets the no-total label and no number. A count such
        // as "12" gets the total label and 12.
        if (items.get(position).getString(2).equals("1")) {
            if ("0".equals(couponCount)) {
                holder.joinLabel.setText(activity.getString(R.string.coupon_detail_txt_no_total_downed));
            } else {
                holder.joinLabel.setText(activity.getString(R.string.coupon_detail_txt_total_downed));
                // joinNum shows the count only when it is not "0".
                holder.joinNum.setText(couponCount);
            }
        } else {
            if ("0".equals(couponCount)) {
                holder.joinLabel.setText(activity.getString(R.string.coupon_detail_txt_no_total_joined));
            } else {
                holder.joinLabel.setText(activity.getString(R.string.coupon_detail_txt_total_joined));
                holder.joinNum.setText(couponCount);
            }
        }

        return convertView;
    }
}
