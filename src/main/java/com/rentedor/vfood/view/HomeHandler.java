package com.rentedor.vfood.view;

import android.os.Handler;
import android.os.Message;

import com.rentedor.vfood.entity.CountEntity;

final class HomeHandler extends Handler {
    final HomeActivity activity;

    HomeHandler(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message message) {
        super.handleMessage(message);
        // Only code 0 is handled and other codes are ignored. Its obj must be a CountEntity, or
        // the cast throws ClassCastException.
        switch (message.what) {
            case 0:
                final CountEntity countedEntity = (CountEntity) message.obj;
                HomeActivity.showMessageBar(this.activity, countedEntity.getTitle(), countedEntity.getSubtitle(), countedEntity.getCount());
                break;
        }
    }
}
