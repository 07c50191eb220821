/*
 * Click handler for a friend row's portrait: it copies what c returns for 1, 2 and 3 of the row
 * into a SettingsEntity as name, address and phone, then opens the next screen through
 * WeifoodNavigator.launch2 with a left-slide transition.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.framework.model.MapEntity;
import com.rentedor.vfood.R;
import com.rentedor.vfood.entity.SettingsEntity;
import com.rentedor.vfood.support.WeifoodNavigator;

final class FriendItemClickListener implements View.OnClickListener {

    final FriendListAdapter adapter;

    /**
     * Fixed when getView bound the row and used to index the adapter's list at click time.
     */
    private final int position;

    FriendItemClickListener(FriendListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        SettingsEntity entity = new SettingsEntity();
        entity.setName(((MapEntity) this.adapter.list.get(position)).c(Integer.valueOf(1)));
        entity.setAddress(((MapEntity) this.adapter.list.get(position)).c(Integer.valueOf(2)));
        entity.setPhone(((MapEntity) this.adapter.list.get(position)).c(Integer.valueOf(3)));
        WeifoodNavigator.launch2(this.adapter.activity, entity);
        this.adapter.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
