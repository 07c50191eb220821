/*
 * Toggles a friend row's checkbox on each tap and keeps three parts of the activity's selection
 * state in step: the adapter's per-position checked map, the selectedFriends collection and the
 * pageSize counter. These three all change together on every click.
 */
package com.rentedor.vfood.view;

import android.view.View;
import android.widget.AdapterView;

import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.util.Logger;

/**
 * 
 * 列表点击监听
 * 
 */
final class AtFriendsItemClickListener implements AdapterView.OnItemClickListener {

    final AtFriendsActivity activity;

    AtFriendsItemClickListener(AtFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The row must have been tagged with a ViewHolder2 when it was built, because the toggle
        // goes through that holder's checkBox.
        ViewHolder2 holder = (ViewHolder2) view.getTag();
        holder.checkBox.toggle();
        activity.adapter.checkedStates.put(position, holder.checkBox.isChecked());
        if (holder.checkBox.isChecked()) {
            // The value under key 2 of the friend at this position is what gets added here and
            // removed below, so the two branches mirror each other. pageSize counts checked rows,
            // as the log line shows.
            activity.selectedFriends.add(((MapEntity) activity.friends.get(position)).getString(Integer.valueOf(2)));
            activity.pageSize++;
        } else {
            activity.selectedFriends.remove(((MapEntity) activity.friends.get(position)).getString(Integer.valueOf(2)));
            activity.pageSize--;
        }

        Logger.debug("checkNum====" + activity.pageSize);
    }

}
