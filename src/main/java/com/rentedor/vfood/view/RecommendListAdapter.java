/*
 * Backs the recommended-user list with RecommendPerson entries, rendering each display name as
 * HTML in a single text view. Rows are reused through a RecommendViewHolder stored in each row's
 * tag.
 */
package com.rentedor.vfood.view;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rentedor.vfood.R;
import com.rentedor.vfood.entity.RecommendPerson;

import java.util.ArrayList;

/**
 * 推荐用户列表数据。
 * 
 * @see SearchRecommendActivity
 */
final class RecommendListAdapter extends BaseAdapter {

    final SearchRecommendActivity activity;

    private LayoutInflater inflater;

    /**
     * The list is empty until setItems is called. setItems keeps the passed list itself, and the
     * search callback passes the activity's items list.
     */
    private ArrayList<RecommendPerson> items = null;
    
    private Context context;

    public RecommendListAdapter(SearchRecommendActivity activity, Context context) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        items = new ArrayList<RecommendPerson>();
        this.context = context;
    }

    public final void setItems(ArrayList<RecommendPerson> items) {
        this.items = items;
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
        // The position doubles as the id, so ids change whenever the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        RecommendViewHolder holder = null;
        // Only new rows are inflated; recycled rows reuse their holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.search_list_item, null);
            holder = new RecommendViewHolder(this);
            holder.keyView = (TextView) convertView.findViewById(R.id.txt_search_key);
            convertView.setTag(holder);
        } else {
            holder = (RecommendViewHolder) convertView.getTag();
        }
        // Html.fromHtml turns tags in the display name into styled text instead of showing them
        // literally.
        holder.keyView.setText(Html.fromHtml(items.get(position).getDisplayName()));
        return convertView;
    }

}
