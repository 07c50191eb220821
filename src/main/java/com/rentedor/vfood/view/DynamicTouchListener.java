/*
 * On finger down, sets the activity's loading flag and clears the loader's queue so queued avatar
 * loads stop. On up or cancel, it clears the flag and redraws the list so DynamicAdapter requests
 * the avatars still missing.
 */
package com.rentedor.vfood.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * 动态消息列表的触摸监听：手指按住列表时暂停头像加载，抬起后刷新列表继续加载
 */
final class DynamicTouchListener implements View.OnTouchListener {

    final MessageDynamicActivity activity;

    DynamicTouchListener(MessageDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            activity.loading = true;
            activity.loader.clearQueue();
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            activity.loading = false;
            activity.adapter.notifyDataSetChanged();
            break;
        default:
            break;
        }
        // 不消费事件，列表照常滚动
        return false;
    }
}
