/*
 * Lays out the menu list two items per row: row n shows item 2n on the left and, when it exists,
 * item 2n+1 on the right. getView reuses rows through a tagged holder and formats each price by
 * its special values. For each thumbnail it shows a cached bitmap, or else the default picture
 * while it submits a load request to the activity's loader. Click listeners are bound per row, and
 * they turn the row index back into an item index.
 */
package com.rentedor.vfood.view;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.vfood.R;
import com.rentedor.vfood.entity.MenuItem2;

import java.util.ArrayList;

final class MenuListAdapter extends BaseAdapter {

    final MenuListActivity activity;

    private LayoutInflater inflater;
    /**
     * Starts empty, so getCount returns 0 before the first setItems.
     */
    private ArrayList<MenuItem2> items;

    public MenuListAdapter(MenuListActivity activity) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();

        items = new ArrayList<MenuItem2>();
    }

    public static void setListFling() {}

    /**
     * Keeps a reference to the given list, so later changes to it appear after
     * notifyDataSetChanged.
     */
    public final void setItems(ArrayList<MenuItem2> items) {
        this.items = items;
    }

    @Override
    public final int getCount() {
        // The row count is the item count divided by 2, rounded up: 5 items give 2 + 1 = 3 rows,
        // and 4 items give 2.
        return items.size() % 2 == 0 ? items.size() / 2 : items.size() / 2 + 1;
    }

    @Override
    public final Object getItem(int position) {
        // Returns the row index itself, not an item.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        MenuListViewHolder holder;
        if (convertView == null) {
            holder = new MenuListViewHolder(this, (byte) 0);
            // Inflated with a null parent, so the root's XML layout params are not resolved
            // against the list.
            convertView = inflater.inflate(R.layout.menu_list_item, null);

            holder.leftContainer = (FrameLayout) convertView.findViewById(R.id.menu_list_item_left);
            holder.leftPic = (ImageView) convertView.findViewById(R.id.menu_list_pic_small_left);
            holder.leftName = (TextView) convertView.findViewById(R.id.txt_menu_list_name_left);
            holder.leftPrice = (TextView) convertView.findViewById(R.id.txt_menu_list_price_left);

            holder.rightContainer = (FrameLayout) convertView.findViewById(R.id.menu_list_item_right);
            holder.rightPic = (ImageView) convertView.findViewById(R.id.menu_list_pic_small_right);
            holder.rightName = (TextView) convertView.findViewById(R.id.txt_menu_list_name_right);
            holder.rightPrice = (TextView) convertView.findViewById(R.id.txt_menu_list_price_right);

            convertView.setTag(holder);
        } else {
            holder = (MenuListViewHolder) convertView.getTag();
        }

        // The left item index is position * 2, which always exists because getCount rounds up.
        final MenuItem2 item = items.get(position * 2);

        // A new listener is bound on every call because a recycled row may now stand for a
        // different position.
        holder.leftContainer.setOnClickListener(new MenuListLeftClickListener(this, position));

        // Name
        holder.leftName.setText(item.getName());

        // Price
        String price = item.getPrice();
        // An empty price or "0" shows the no-price text, and "-1" shows the real-time price text.
        // Any other value is shown as an amount, so "28" becomes ￥28元. The price must not be null.
        if (price.equals("") || price.equals("0")) {
            holder.leftPrice.setText(activity.getString(R.string.comm_txt_no_price));
        } else if (price.equals("-1")) {
            holder.leftPrice.setText(activity.getString(R.string.comm_txt_realtime_price));
        } else {
            holder.leftPrice.setText("￥" + price + "元");
        }

        String url = item.getThumbUrl();
        // A cached bitmap is shown at once. Otherwise the default picture is shown and a load
        // request for the URL is submitted.
        Bitmap cached = activity.loader.getCached(url);
        if (cached != null) {
            holder.leftPic.setImageBitmap(cached);
        } else {
            holder.leftPic.setImageBitmap(activity.defaultPic);
            activity.loader.submit(new ImageRequest(url, 150));
        }

        /*
         * Right
         */
        if (position * 2 + 1 < items.size()) {
            // The right slot is filled only when index position * 2 + 1 is in range. With 5 items,
            // row 2 has left index 4 and no right item, so the else branch hides the slot.
            final MenuItem2 item2 = items.get(position * 2 + 1);
            holder.rightContainer.setVisibility(View.VISIBLE);
            holder.rightContainer.setOnClickListener(new MenuListRightClickListener(this, position));

            // Name
            holder.rightName.setText(item2.getName());

            // Price
            String price2 = item2.getPrice();
            if (price2.equals("") || price2.equals("0")) {
                holder.rightPrice.setText(activity.getString(R.string.comm_txt_no_price));
            } else if (price2.equals("-1")) {
                holder.rightPrice.setText(activity.getString(R.string.comm_txt_realtime_price));
            } else {
                holder.rightPrice.setText("￥" + price2 + "元");
            }

            String url2 = item2.getThumbUrl();
            Bitmap cached2 = activity.loader.getCached(url2);
            if (cached2 != null) {
                holder.rightPic.setImageBitmap(cached2);
            } else {
                holder.rightPic.setImageBitmap(activity.defaultPic);
                activity.loader.submit(new ImageRequest(url2, 150));
            }
        } else {
            // INVISIBLE hides a recycled row's old right content and stops it from receiving
            // clicks, while keeping its space in the layout.
            holder.rightContainer.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }
}
