/*
 * Handles the result of posting a comment or reply. Whether the toast says comment or reply
 * depends on whether activity.pendingText is empty. On success the input is reset and the comment
 * list is reloaded. The send button is re-enabled after both a result and an error so the user can
 * post again.
 */
package com.rentedor.vfood.view;

import android.text.TextUtils;
import android.view.View;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.util.ToastUtil;
import com.rentedor.vfood.R;

/**
 * 评论发表监听
 */
final class CommentPostCallback extends SimpleCallback {

    final CommentDetailActivity activity;

    CommentPostCallback(CommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(FrameworkException e) {
        activity.imageHelper.handleError(e);
        activity.sendButton.setEnabled(true);
        e.printStackTrace();
    }
    
    @Override
    public final void onResult(Object result) {
        boolean postResult = (Boolean) result;
        if (postResult) {
            activity.setProgressVisible(true);
            // pendingText is checked before it is cleared below, so the toast wording reflects the
            // post just made.
            if (TextUtils.isEmpty(activity.pendingText)) {
                ToastUtil.showShort("评论成功!");
            } else {
                ToastUtil.showShort("回复成功!");
            }
            activity.sayEdit.setHint("我也说两句");
            // Clearing pendingText and restoring the hint makes the next post a plain comment
            // again.
            activity.pendingText = "";
            activity.emotionView.setVisibility(View.GONE);
            activity.faceImage.setBackgroundResource(R.drawable.img_face_bg);
            activity.sayEdit.requestFocus();
            // The reload brings in the new comment, with the progress indicator switched on just
            // above.
            activity.reloadComments();
        } else {
            if (TextUtils.isEmpty(activity.pendingText)) {
                ToastUtil.showShort("评论失败!");
            } else {
                ToastUtil.showShort("回复失败!");
            }
        }
        activity.sendButton.setEnabled(true);
    }

}
