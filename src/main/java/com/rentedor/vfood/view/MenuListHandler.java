/*
 * Handles the delayed message that the touch listener posts on older platforms when a touch scroll
 * ends. Message 0 calls clearScrolling on the activity and then notifies the adapter, so the
 * visible rows are bound again. Other codes do nothing.
 */
package com.rentedor.vfood.view;

import android.os.Handler;
import android.os.Message;
import android.widget.AdapterView;

final class MenuListHandler extends Handler {

    final MenuListActivity activity;

    MenuListHandler(MenuListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 0: {
                MenuListActivity.clearScrolling(activity);

                MenuListAdapter adapter = activity.menuAdapter;
                ((AdapterView) msg.obj).getFirstVisiblePosition();
                MenuListAdapter.setListFling();

                activity.menuAdapter.notifyDataSetChanged();
                break;
            }

            default:
                break;
        }
    }
}
