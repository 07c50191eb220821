/*
 * Posts the reply box text as a comment on the shown comment, or opens LoginActivity when no user
 * is signed in.
 */
package com.rentedor.vfood.view;

import static com.rentedor.framework.util.ToastUtil.showLong;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.rentedor.vfood.api3.UserSession;

final class SubmitCommentClickListener implements OnClickListener { // NO_UCD
    final CommentDetailActivity activity;

    SubmitCommentClickListener(CommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (UserSession.isUserLogined()) {
            // 如果没填写任何评论则弹出提示
            if (activity.sayEdit.getText().toString().trim().equals("")) {
                showLong("您还没有写评论内容哦");
            } else {
                // Whitespace-only text is rejected above, but the untrimmed text is what gets
                // sent, together with pendingText as ReplyDialogListener set it. The send button
                // is disabled here so a repeat tap cannot post twice.
                activity.sendButton.setEnabled(false);// 设置提交按钮为不可按
                activity.brandService.loadSearch(new CommentPostCallback(activity), UserSession.getGuid(),
                        activity.commentId, activity.pendingText, activity.sayEdit.getText().toString());
            }
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
    }
}
