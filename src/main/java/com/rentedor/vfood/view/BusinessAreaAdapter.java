/*
 * Feeds the fragment's business-area list into a grid, one tile per entry showing its summary
 * text. Count and items are read live from the fragment's businessAreas list on every call, so
 * changes to that list appear after notifyDataSetChanged. Each tile gets a background chosen by
 * its position, replaced by a highlight drawable when the entry is enabled. Each tile also gets a
 * click listener that enforces single selection.
 */
package com.rentedor.vfood.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentedor.vfood.R;
import com.rentedor.vfood.entity.FlagPairEntity;

/**
 * 商区列表适配器--fragment
 */
final class BusinessAreaAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    final BusinessAreaFragment2 fragment;

    public BusinessAreaAdapter(BusinessAreaFragment2 fragment) {
        this.fragment = fragment;
        // The fragment must be attached to an activity at construction time, since getActivity()
        // supplies the inflater; the fragment builds this adapter in onCreate, when that holds.
        inflater = fragment.getActivity().getLayoutInflater();
    }

    @Override
    public final int getCount() {
        return fragment.businessAreas.size();
    }

    @Override
    public final Object getItem(int i) {
        return fragment.businessAreas.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The row index doubles as the id, so ids follow list order rather than the entries
        // themselves.
        return i;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup viewGroup) {
        BusinessAreaViewHolder holder;
        // A new row is inflated only when convertView is null, and its view lookups are kept in
        // the holder tag so recycled rows skip findViewById.
        if (convertView == null) {
            holder = new BusinessAreaViewHolder(this);
            convertView = inflater.inflate(R.layout.business_area_list_item, null);
            holder.background = (LinearLayout) convertView.findViewById(R.id.lay_business_list_bg);
            holder.nameText = (TextView) convertView.findViewById(R.id.txt_business_area_name);
            convertView.setTag(holder);
        } else {
            holder = (BusinessAreaViewHolder) convertView.getTag();
        }
        holder.nameText.setText(((FlagPairEntity) fragment.businessAreas.get(position)).getSummary());
        // Backgrounds cycle every six positions in the order b, c, b, a, d, a; for example,
        // position 7 gives 7 % 6 = 1, which is the c background.
        if (position % 6 == 0) {
            holder.background.setBackgroundResource(R.drawable.cooking_b_bg);
        } else if (position % 6 == 1) {
            holder.background.setBackgroundResource(R.drawable.cooking_c_bg);
        } else if (position % 6 == 2) {
            holder.background.setBackgroundResource(R.drawable.cooking_b_bg);
        } else if (position % 6 == 3) {
            holder.background.setBackgroundResource(R.drawable.cooking_a_bg);
        } else if (position % 6 == 4) {
            holder.background.setBackgroundResource(R.drawable.cooking_d_bg);
        } else if (position % 6 == 5) {
            holder.background.setBackgroundResource(R.drawable.cooking_a_bg);
        }

        // This runs after the cyclic background, so an enabled entry shows the pressed highlight
        // instead of its cyclic background.
        if (((FlagPairEntity) fragment.businessAreas.get(position)).getEnabled()) {
            holder.background.setBackgroundResource(R.drawable.business_area_sec_pressed);
        }

        // A fresh listener is made on every bind to capture the current position, because a
        // recycled view can be rebound to a different position.
        holder.background.setOnClickListener(new BusinessAreaClickListener(this, position));
        return convertView;
    }
}
