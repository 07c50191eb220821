/*
 * Binds coupon entries to the rows of the CJ coupon list. Each entry is a MapEntity read by
 * numeric key. The load and refresh callbacks pass in the activity's item list and then call
 * notifyDataSetChanged. getView fills a new or recycled row through CouponViewHolder. A distance
 * is shown only in the "near" state, merchant images come from the activity's pageHelper cache,
 * and the style image and join count depend on key 17 and the coupon type.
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
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

final class CouponsAdapter extends BaseAdapter {
    /**
     * 当前Activity
     */
    final CouponsCJListActivity activity;
    /**
     * Starts empty, so getCount returns 0 before the first load. setCouponList stores the given
     * list itself, so later changes to that list appear after notifyDataSetChanged.
     */
    private List couponList = new ArrayList();
    private LayoutInflater inflater;
    private int maxItems = 6;
    private int sortType = 0;

    public CouponsAdapter(final CouponsCJListActivity activity) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
    }

    public void setSortType(final int sortType) {
        this.sortType = sortType;
    }

    /**
     * 设置集合
     * 
     * @param couponList
     */
    public void setCouponList(final List couponList) {
        this.couponList = couponList;
    }

    @Override
    public int getCount() {
        return couponList.size();
    }

    @Override
    public Object getItem(final int position) {
        return couponList.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        CouponViewHolder holder = null;
        // A null convertView means there is no row to recycle: inflate coupons_item, look up each
        // child once and keep the holder as the tag. Otherwise the holder already stored on the
        // recycled row is reused.
        if (convertView == null) {
            holder = new CouponViewHolder(this, (byte) 0);
            convertView = inflater.inflate(R.layout.coupons_item, null);
            holder.merchantPic = (ImageView) convertView.findViewById(R.id.merchant_pic);
            holder.merchantName = (TextView) convertView.findViewById(R.id.merchant_name);
            holder.couponName = (TextView) convertView.findViewById(R.id.coupon_name);
            holder.couponStylePic = (ImageView) convertView.findViewById(R.id.coupon_style_pic);
            holder.totalPartake = (TextView) convertView.findViewById(R.id.total_partake);
            holder.totalPartakeNum = (TextView) convertView.findViewById(R.id.total_partake_num);
            holder.distanceText = (TextView) convertView.findViewById(R.id.txt_distance);
            holder.distanceLayout = (LinearLayout) convertView.findViewById(R.id.lay_distance);
            holder.divider = convertView.findViewById(R.id.view);
            convertView.setTag(holder);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }

        // Key 15 is read as a distance. "0" hides the distance layout. Values below 1000 show the
        // integer part with the comm_txt_m unit, so 850.7 shows 850. Larger values are divided by
        // 1000 and formatted with two decimals, a trailing space and the comm_txt_km unit, so
        // 12500 shows "12.50 ".
        if ("near".equals(activity.state)) {
            if ("0".equals(((MapEntity) couponList.get(position)).getString(15))) {
                holder.distanceLayout.setVisibility(View.GONE);
            } else {
                holder.distanceLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(((MapEntity) couponList.get(position)).getString(15))) {
                    BigDecimal big = new BigDecimal(((MapEntity) couponList.get(position)).getValue(Integer.valueOf(15)));
                    int distance = big.intValue();
                    if (distance < 1000) {
                        holder.distanceText.setText(distance + activity.getString(R.string.comm_txt_m));
                    } else {
                        DecimalFormat df = new DecimalFormat("########.00 ");
                        double d = Double.valueOf(((MapEntity) couponList.get(position)).getValue(Integer.valueOf(15))).doubleValue();
                        String str = df.format(d / 1000);
                        holder.distanceText.setText(str + activity.getString(R.string.comm_txt_km));
                    }
                }
            }
        } else {
            // The distance layout is hidden in every other state, so a recycled row never carries
            // a stale distance.
            holder.distanceLayout.setVisibility(View.GONE);
        }
        // Any exception while binding the image, names or counts is caught and printed, so one bad
        // entry does not stop the list from drawing.
        try {
            String photoUrl = ((MapEntity) getItem(position)).getString(14);
            Bitmap image = activity.pageHelper.getCached(photoUrl);
            // On a cache miss the default picture is shown and an ImageRequest for the URL, with
            // argument 150, is submitted to pageHelper.
            if (image == null) {
                holder.merchantPic.setImageBitmap(activity.defaultPic);
                activity.pageHelper.submit(new ImageRequest(photoUrl, 150));
            } else {
                holder.merchantPic.setImageBitmap(image);
            }

            // Key 13 is shown wrapped in 【】 brackets, and key 5 becomes the coupon name.
            holder.merchantName.setText("【" + ((MapEntity) getItem(position)).getValue(Integer.valueOf(13)) + "】");
            holder.couponName.setText(((MapEntity) getItem(position)).getValue(Integer.valueOf(5)));

            String couponType = ((MapEntity) getItem(position)).getString(2);
            String partakeNum = ((MapEntity) getItem(position)).getString(7);

            // The "d" flag in key 17 takes priority over coupon type 2. Rows matching neither
            // clear the style image and count views.
            if (((MapEntity) getItem(position)).getString(17).contains("d")) {
                holder.couponStylePic.setImageResource(R.drawable.coupon_type_3_large);
                // A join count of "0" keeps the number's space (INVISIBLE, with placeholder text)
                // and shows the no-partake label. Any other count is shown with the partake label.
                if ("0".equals(partakeNum)) {
                    holder.totalPartakeNum.setText(activity.getResources().getString(R.string.coupons_partake_zhanwei));
                    holder.totalPartakeNum.setVisibility(View.INVISIBLE);
                    holder.totalPartake.setText(activity.getResources().getString(R.string.coupons_no_partake));
                } else {
                    holder.totalPartakeNum.setVisibility(View.VISIBLE);
                    holder.totalPartakeNum.setText(partakeNum);
                    holder.totalPartake.setText(activity.getResources().getString(R.string.coupons_partake));
                }

            } else if ("2".equals(couponType)) {
                Logger.debug("coupon_type 2=============" + couponType);
                holder.couponStylePic.setImageResource(R.drawable.coupon_type_2_large);
                // Same count handling as the "d" branch, but with the type 2 style image.
                if ("0".equals(partakeNum)) {
                    holder.totalPartakeNum.setText(activity.getResources().getString(R.string.coupons_partake_zhanwei));
                    holder.totalPartakeNum.setVisibility(View.INVISIBLE);
                    holder.totalPartake.setText(activity.getResources().getString(R.string.coupons_no_partake));
                } else {
                    holder.totalPartakeNum.setVisibility(View.VISIBLE);
                    holder.totalPartakeNum.setText(partakeNum);
                    holder.totalPartake.setText(activity.getResources().getString(R.string.coupons_partake));
                }
            } else {
                holder.couponStylePic.setImageDrawable(null);
                holder.totalPartakeNum.setText("");
                holder.totalPartake.setText("");
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
