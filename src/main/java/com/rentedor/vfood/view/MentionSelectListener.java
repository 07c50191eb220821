/*
 * Emotion picker listener that inserts the selected entry's key string at the comment box cursor
 * through ShareCommentActivity.insertAtCursor.
 */
package com.rentedor.vfood.view;

import com.rentedor.vfood.entity.KeyCountEntity;
import com.rentedor.vfood.widget.EmotionSelectListener;

final class MentionSelectListener implements EmotionSelectListener {
    final ShareCommentActivity activity;

    MentionSelectListener(ShareCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEmotionSelected(KeyCountEntity entity) {
        ShareCommentActivity.insertAtCursor(activity.commentEdit, entity.getKey());
    }
}
