/*
 * Closes FeedbackActivity when the back button is clicked, and overrides the exit transition with
 * the push_right_in/push_right_out animations.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.vfood.R;

/**
 * 意见反馈返回按钮监听器
 */
final class FeedbackBackListener implements View.OnClickListener {

    /** 上下文 */
    final FeedbackActivity activity;

    FeedbackBackListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.finish();
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

}
