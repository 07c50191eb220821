/*
 * Binds CompanyInfo merchants to search result rows. Each row shows the name, style, average cost,
 * rating and a distance in metres or kilometres, plus coupon, rank and member badges. Each visible
 * badge's measured width is taken off the name's maximum width. Bitmaps and screen density come
 * from the activity, and rows are recycled through a SearchResultViewHolder in the view tag.
 */
package com.rentedor.vfood.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.R;
import com.rentedor.vfood.entity.CompanyInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 搜索结果商家列表数据。
 * 
 * @see SearchResultActivity
 */
final class SearchResultAdapter extends BaseAdapter {

    final SearchResultActivity activity;

    private LayoutInflater inflater = null;

    private ArrayList<CompanyInfo> items = null;

    /**
     * The pattern #0.0 keeps one decimal and at least one integer digit, so 1500 shows as 1.5 and
     * 12345 / 1000 as 12.3.
     */
    private DecimalFormat df = null;

    public SearchResultAdapter(SearchResultActivity activity) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
        df = new DecimalFormat("#0.0"); // 距离精确到小数点后面1位
        items = new ArrayList<CompanyInfo>();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    public final void setItems(ArrayList<CompanyInfo> items) {
        this.items = items;
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position, not the merchant, so code that needs the CompanyInfo must read it
        // from its own list.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SearchResultViewHolder viewHolder = null;

        // Only a new row inflates the layout and looks up its nine views.
        if (convertView == null) {
            viewHolder = new SearchResultViewHolder(this);

            convertView = inflater.inflate(R.layout.nearby_merchant_item, null);

            viewHolder.leftImage = (ImageView) convertView.findViewById(R.id.left_image);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.merchant_name);
            viewHolder.couponView = (ImageView) convertView.findViewById(R.id.imgCoupon);
            viewHolder.rankView = (ImageView) convertView.findViewById(R.id.imgRank);
            viewHolder.eMemberView = (ImageView) convertView.findViewById(R.id.imgEMember);
            viewHolder.distanceView = (TextView) convertView.findViewById(R.id.merchant_distance);
            viewHolder.styleView = (TextView) convertView.findViewById(R.id.merchant_style);
            viewHolder.costView = (TextView) convertView.findViewById(R.id.merchant_cost);
            viewHolder.ratingBar = (RatingBar) convertView.findViewById(R.id.merchant_ratingbar);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SearchResultViewHolder) convertView.getTag();
        }

        CompanyInfo merchant = items.get(position);

        // A non-numeric distance hides the distance view and a non-numeric rating shows 0, so the
        // rest of this row is still bound.
        try {
            // -1 stays when parsing fails. Integer.parseInt also throws NumberFormatException on
            // null, so a missing distance ends up there too.
            int distance = -1;
            try {
                distance = Integer.parseInt(merchant.getDistance());
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
            }

            if (distance == -1) {
                // INVISIBLE keeps the distance's space in the layout, so the row's arrangement
                // does not shift.
                viewHolder.distanceView.setVisibility(View.INVISIBLE);
            } else if (distance >= 1000) {
                viewHolder.distanceView.setVisibility(View.VISIBLE);
                viewHolder.distanceView.setText(df.format((double) distance / 1000) + "km");
            } else {
                viewHolder.distanceView.setVisibility(View.VISIBLE);
                viewHolder.distanceView.setText(distance + "m");
            }

            // These log widths that can read 0 for a row that has not been laid out yet.
            Logger.debug("holder.left_image.width:" + viewHolder.leftImage.getWidth());
            Logger.debug("holder.merchant_distance.width:" + viewHolder.distanceView.getWidth());

            // The name starts with 220 scaled by activity.density. Each visible badge subtracts
            // its measured width plus a 5 × density gap. For example, at density 2 with one
            // 30-pixel badge the limit is 440 - (30 + 10) = 400 pixels.
            int nameTextWidth = (int) (220 * activity.density);
            if (merchant.hasCoupon()) {
                // 有优惠券
                viewHolder.couponView.setVisibility(View.VISIBLE);
                viewHolder.couponView.setImageBitmap(activity.couponIcon);
                // measure(0, 0) passes unspecified specs, so the badge reports its natural width
                // before layout has run.
                viewHolder.couponView.measure(0, 0);
                nameTextWidth -= (viewHolder.couponView.getMeasuredWidth() + 5 * activity.density);
            } else {
                // Setting GONE on the else branches matters for recycled rows, which may still
                // show a badge from an earlier merchant.
                viewHolder.couponView.setVisibility(View.GONE);
            }

            if (merchant.hasRank()) {
                // 有排名
                viewHolder.rankView.setVisibility(View.VISIBLE);
                viewHolder.rankView.setImageBitmap(activity.rankIcon);
                viewHolder.rankView.measure(0, 0);
                nameTextWidth -= (viewHolder.rankView.getMeasuredWidth() + 5 * activity.density);
            } else {
                viewHolder.rankView.setVisibility(View.GONE);
            }

            if (merchant.isMember()) {
                // 是会员
                viewHolder.eMemberView.setVisibility(View.VISIBLE);
                viewHolder.eMemberView.setImageBitmap(activity.memberIcon);
                viewHolder.eMemberView.measure(0, 0);
                nameTextWidth -= (viewHolder.eMemberView.getMeasuredWidth() + 5 * activity.density);
            } else {
                viewHolder.eMemberView.setVisibility(View.GONE);
            }

            viewHolder.nameView.setMaxWidth(nameTextWidth);
            viewHolder.nameView.setText(merchant.getName());
            viewHolder.styleView.setText(merchant.getStyle());

            String average = merchant.getAverageCost();
            // Only an average of exactly "0" shows the no-data text; any other string is shown as
            // given.
            if (!average.equals("0")) {
                viewHolder.costView.setText("人均：" + average + "元");
            } else {
                viewHolder.costView.setText("人均：暂无");
            }
            // A rating that fails to parse leaves 0, so the bar is reset instead of keeping a
            // recycled row's value.
            float rating = 0f;
            try {
                rating = java.lang.Float.valueOf(merchant.getRating());
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
            }
            viewHolder.ratingBar.setRating(rating);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

}
