/*
 * Receives a freshly loaded comment, stores it on the activity, hides the progress indicator and
 * rebinds the views from the new entity.
 */
package com.rentedor.vfood.view;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.vfood.entity.CommentEntity;

/**
 * 评价详情任务监听
 */
final class CommentDetailCallback extends SimpleCallback {

    final CommentDetailActivity activity;

    CommentDetailCallback(CommentDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onResult(Object result) {
        CommentEntity newCommentEntity = (CommentEntity) result;
        activity.commentEntity = newCommentEntity;
        CommentDetailActivity.hideProgress(activity);
        activity.bindCommentData();
    }

    @Override
    public final void onError(FrameworkException error) {
        activity.imageHelper.handleError(error);
        CommentDetailActivity.hideProgress(activity);
        // Element 1 of the array returned by parseError is treated as the error code.
        String errCode = activity.imageHelper.parseError(error)[1];
        // Only the code "9005" closes the screen; the focus timer is cancelled before finish so
        // that it stops firing for a finishing activity.
        if ("9005".equals(errCode)) {
            if (activity.focusTimer != null) {
                activity.focusTimer.cancel();
            }
            activity.finish();
        }
        error.printStackTrace();
    }
}
