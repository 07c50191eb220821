/*
 * Opens a detail screen when a followed user's row is tapped. The fields of that user's
 * AddressEntity are copied into a new SettingsEntity, which WeifoodNavigator receives.
 */
package com.rentedor.vfood.view;

import android.view.View;
import android.widget.AdapterView;

import com.rentedor.vfood.entity.AddressEntity;
import com.rentedor.vfood.entity.SettingsEntity;
import com.rentedor.vfood.support.WeifoodNavigator;

final class FollowingItemClickListener implements AdapterView.OnItemClickListener {
    final FollowingListActivity activity;

    FollowingItemClickListener(FollowingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Positions at or past the list size, such as the loading footer row, do nothing.
        if (position < activity.followings.size()) {
            // 进入详细界面
            AddressEntity user = activity.followings.get(position);
            // The fields are copied across, not by name: country goes to name, province to
            // address, city to phone, street to nickname and road to email.
            SettingsEntity entity = new SettingsEntity();
            entity.setName(user.getCountry());
            entity.setAddress(user.getProvince());
            entity.setPhone(user.getCity());
            entity.setNickname(user.getStreet());
            entity.setEmail(user.getRoad());
            WeifoodNavigator.launch(activity,entity);
        }
    }

}
