/*
 * Sends a like or an unlike for the shown comment, chosen by isLiked, or opens login when no user
 * is signed in.
 */
package com.rentedor.vfood.view;

import android.view.View;
import android.view.View.OnClickListener;

import com.rentedor.vfood.api3.UserSession;

final class LikeClickListener2 implements OnClickListener {// NO_UCD
    final CommentDetailActivity activity;

    LikeClickListener2(CommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (UserSession.isUserLogined()) {
            // The button stays unclickable until LikeCallback or UnlikeCallback answers, whether
            // with success or error, so a second tap cannot send a duplicate request.
            activity.likeButton.setClickable(false);
            if (activity.isLiked) {// 进行取消喜欢操作
                activity.storeService.dislikeComment(0, UserSession.getGuid(), activity.commentId, new UnlikeCallback(activity));
            } else {// 进行喜欢操作
                activity.storeService.likeComment(0, UserSession.getGuid(), activity.commentId, new LikeCallback(activity));
            }
        } else {
            CommentDetailActivity.startLogin(activity);
        }
    }
}
