/*
 * Packs the comment author's id, nickname and avatar URL into a SettingsEntity's name, address and
 * phone fields and hands it to WeifoodNavigator.launch, so the receiver reads them back from those
 * fields.
 */
package com.rentedor.vfood.view;

import android.view.View;
import android.view.View.OnClickListener;

import com.rentedor.vfood.entity.SettingsEntity;
import com.rentedor.vfood.support.WeifoodNavigator;

final class ShareClickListener implements OnClickListener { // NO_UCD
    final CommentDetailActivity activity;

    ShareClickListener(CommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SettingsEntity settingsEntity = new SettingsEntity();

        settingsEntity.setName(activity.userId);
        settingsEntity.setAddress(activity.userNick);
        settingsEntity.setPhone(activity.userPicUrl);

        WeifoodNavigator.launch(activity, settingsEntity);
    }
}
