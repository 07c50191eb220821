/*
 * Opens UserLikeListActivity for the current comment id under "comment_id", but only when favCount
 * is nonzero; with no likes the click does nothing.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class LikeListClickListener implements OnClickListener { // NO_UCD
    final CommentDetailActivity activity;

    LikeListClickListener(CommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.favCount != 0) {
            Intent intent = new Intent(activity, UserLikeListActivity.class);
            intent.putExtra("comment_id", activity.commentId);
            activity.startActivity(intent);
        }
    }
}
