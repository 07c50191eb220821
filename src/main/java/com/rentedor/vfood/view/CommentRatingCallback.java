/*
 * Callback for the rating load: it fills ShareCommentActivity's rating bar and average-price field
 * from the MapEntity result, and passes any error to the activity's toaster.
 */
package com.rentedor.vfood.view;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.framework.task.SimpleCallback;

final class CommentRatingCallback extends SimpleCallback {
    final ShareCommentActivity activity;

    CommentRatingCallback(ShareCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        MapEntity entity = (MapEntity) result;
        // A null result leaves both views unchanged.
        if (entity != null) {
            // Float.valueOf parses the string c returns for 0, so a non-numeric value throws
            // NumberFormatException here.
            this.activity.ratingBar.setRating(Float.valueOf(entity.c(Integer.valueOf(0))));
            if (entity.c(1).equals("0")) {
                // 未输入平均消费
                this.activity.avgPriceEdit.setText("");
            }
            else {
                // 已输入平均消费
                this.activity.avgPriceEdit.setText(entity.c(Integer.valueOf(1)));
            }
        }
    }

    @Override
    public final void onError(FrameworkException ex) {
        ex.printStackTrace();
        this.activity.toaster.c(ex);
    }
}
