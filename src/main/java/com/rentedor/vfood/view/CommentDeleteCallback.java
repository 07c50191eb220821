/*
 * Reacts to the outcome of deleting a comment from the detail screen. On success it notifies
 * listeners through broadcasts, closes the activity and drops the cached share. On failure or
 * error it reports through the activity's image helper.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.os.Bundle;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.util.ToastUtil;
import com.rentedor.vfood.api3.UserSession;

/**
 * 删除评论任务监听
 */
public final class CommentDeleteCallback extends SimpleCallback {

    final CommentDetailActivity activity;

    public CommentDeleteCallback(CommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        // Unboxes the task result, which must be a non-null Boolean or this line throws.
        boolean deleted = (Boolean) result;
        if (deleted) {
            ToastUtil.showLong("删除成功!");
            Intent data = new Intent();
            Bundle bundle = new Bundle();
            // The bundle carries the comment's list position so that receivers can locate the
            // removed item.
            bundle.putInt(CommentDetailActivity.commentPositionKey, activity.commentPosition);
            data.putExtras(bundle);
            // With a position of -1 only the shared broadcast below is sent; any other value also
            // sends the position broadcast.
            if (activity.commentPosition != -1) {
                data.setAction(CommentDetailActivity.commentDeleteBroadcast);
                activity.sendBroadcast(data);
            }
            // Both broadcasts run before finish. The local delete on
            // commentService comes after it.
            CommentDetailActivity.sendSharedBroadcast(activity);
            activity.finish();
            activity.commentService.deleteCachedShare(UserSession.getGuid() ,activity.commentId);
        } else {
            activity.imageHelper.showMessage("删除失败!");
        }
    }

    @Override
    public final void onError(FrameworkException error) {
        activity.imageHelper.handleError(error);
        // The error is shown to the user first and then logged.
        error.printStackTrace();
    }
    
}
