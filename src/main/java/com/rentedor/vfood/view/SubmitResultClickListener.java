/*
 * Closes the comment detail screen and returns the updated commentEntity and sharedEntity as its
 * result. When sharedEntity has a non-empty source, the same intent is also broadcast. It carries
 * the like action if isLikeFlag is set and the plain comment action otherwise.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.rentedor.vfood.R;

final class SubmitResultClickListener implements OnClickListener { // NO_UCD
    final CommentDetailActivity activity;

    SubmitResultClickListener(CommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(CommentDetailActivity.commentEntityKey, activity.commentEntity);
        bundle.putSerializable(CommentDetailActivity.sharedEntityKey, activity.sharedEntity);
        intent.putExtras(bundle);

        if (!TextUtils.isEmpty(activity.sharedEntity.getSource())) {
            if (activity.isLikeFlag) {
                intent.setAction(CommentDetailActivity.commentLikeBroadcast);
            } else {
                intent.setAction(CommentDetailActivity.commentBroadcast);
            }

            activity.sendBroadcast(intent);
        }

        // The broadcast branch sets its action on this same intent, so the result carries that
        // action whenever one was set.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();// 销毁当前活动界面

        // 跳转动画
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
