/*
 * Inserts the key of a selected emotion into the reply box at its cursor, through the activity's
 * static insertAtCursor helper.
 */
package com.rentedor.vfood.view;

import com.rentedor.vfood.entity.KeyCountEntity;
import com.rentedor.vfood.widget.EmotionSelectListener;

final class FaceSelectListener implements EmotionSelectListener {// NO_UCD
    final CommentDetailActivity activity;

    FaceSelectListener(CommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmotionSelected(KeyCountEntity keyCount) {
        CommentDetailActivity.insertAtCursor(activity.sayEdit, keyCount.getKey());
    }
}
