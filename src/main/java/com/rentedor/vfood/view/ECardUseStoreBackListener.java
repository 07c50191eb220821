/*
 * Closes ECardUseStoreActivity when the back button is clicked, then applies the
 * push_right_in/push_right_out animation pair to the exit.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.vfood.R;

/**
 * 电子会员卡适用门店页面返回按钮点击监听器
 */
final class ECardUseStoreBackListener implements View.OnClickListener {

    /** 上下文 */
    final ECardUseStoreActivity activity;

    ECardUseStoreBackListener(ECardUseStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.finish();
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

}
