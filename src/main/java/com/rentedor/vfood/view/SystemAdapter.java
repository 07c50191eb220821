/*
 * Feeds the system message list straight from the activity's messages list and keeps no copy of
 * its own. Whoever changes that list must call notifyDataSetChanged on this adapter so the rows
 * are redrawn.
 */
package com.rentedor.vfood.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rentedor.framework.model.MapEntity;

/**
 * 系统消息列表适配器：每条消息为MapEntity，0为标题，1为内容
 */
final class SystemAdapter extends BaseAdapter {

    final MessageSystemActvity activity;

    private LayoutInflater inflater;

    SystemAdapter(MessageSystemActvity activity) {
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
    }

    @Override
    public final int getCount() {
        return activity.messages.size();
    }

    @Override
    public final Object getItem(int position) {
        return activity.messages.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so an id names a row slot, not a message, and changes
        // when the list is reloaded.
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        // Rows use the platform two-line layout and are reused when the list passes back a convert
        // view; a reused row has both texts set again, so stale text never stays.
        if (view == null) {
            view = inflater.inflate(android.R.layout.simple_list_item_2, null);
        }
        MapEntity message = (MapEntity) getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(message.getString(0));
        ((TextView) view.findViewById(android.R.id.text2)).setText(message.getString(1));
        return view;
    }
}
