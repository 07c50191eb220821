/*
 * Handles the response to a settings request from MoreSettingActivity. Both outcomes close the
 * progress dialog, and an error is also printed and shown in the confirm dialog.
 */
package com.rentedor.vfood.view;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.task.SimpleCallback;

final class SettingsRequestCallback extends SimpleCallback {

    final MoreSettingActivity activity;

    SettingsRequestCallback(final MoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(FrameworkException e) {
        e.printStackTrace();
        activity.progressDialog.dismiss();
        activity.confirmDialog.showError(e);
    }

    @Override
    public void onResult(Object object) {

        MapEntity entity = (MapEntity) object;
        activity.progressDialog.dismiss();

        // Index 0 is a success flag. Only when it is true are the uid at 1, the user name at 2 and
        // the member flag at 5 read and passed to showUpgradeDialog; otherwise nothing more
        // happens.
        if (entity.getBoolean(0)) {
            String uid = entity.getString(1);
            String userName = entity.getString(2);
            boolean isMember = entity.getBoolean(5);
            
            MoreSettingActivity.showUpgradeDialog(activity, isMember, userName, uid);
        }
    }
}
