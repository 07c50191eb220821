/*
 * Finishes a like request started by LikeClickListener2. On success it raises favCount by one,
 * e.g. from 7 to 8, copies it as a string into both comment entities and posts message 3 so
 * CommentDetailHandler redraws. Both success and error make the like button clickable again.
 */
package com.rentedor.vfood.view;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;

public final class LikeCallback extends SimpleCallback {
    final CommentDetailActivity activity;

    public LikeCallback(CommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(FrameworkException ex) {
        activity.imageHelper.handleException(ex);
        activity.likeButton.setClickable(true);
        ex.printStackTrace();
    }

    @Override
    public void onResult(Object result) {
        activity.favCount = activity.favCount + 1;
        activity.commentEntity.setFavCount(activity.favCount + "");
        activity.sharedEntity.setFavCount(activity.favCount + "");

        activity.uiHandler.sendEmptyMessage(3);
        activity.likeButton.setClickable(true);
    }
}
