/*
 * Starts another store load when clicked, unless the activity's loading flag shows a request is
 * already running.
 */
package com.rentedor.vfood.view;

import android.view.View;

/**
 * 电子会员卡门店列表加载点击监听器
 */
final class ECardUseStoreRetryListener implements View.OnClickListener {

    /** 上下文 */
    final ECardUseStoreActivity activity;

    ECardUseStoreRetryListener(ECardUseStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (!activity.loading) {
            activity.loadStores();
        }
    }

}
