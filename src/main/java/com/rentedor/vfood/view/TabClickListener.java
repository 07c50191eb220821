/*
 * One listener can serve all three tab buttons, because the clicked view's own id is passed to
 * showTab, which picks the page.
 */
package com.rentedor.vfood.view;

import android.view.View;

/**
 * 消息页签点击：显示所点页签（radio0/radio1/radio2）对应的子页面
 */
final class TabClickListener implements View.OnClickListener {

    final MessageActivity activity;

    TabClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showTab(v.getId());
    }
}
