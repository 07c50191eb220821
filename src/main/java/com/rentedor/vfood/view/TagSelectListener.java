/*
 * Inserts the key of the selected emotion entry at the comment box cursor, using the same
 * insertAtCursor path that MentionClickListener uses for mentions.
 */
package com.rentedor.vfood.view;

import com.rentedor.vfood.entity.KeyCountEntity;
import com.rentedor.vfood.widget.EmotionSelectListener;

final class TagSelectListener
    implements EmotionSelectListener
{
    final SharePhotosActivity activity;

    TagSelectListener(SharePhotosActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onEmotionSelected(KeyCountEntity entity)
    {
        SharePhotosActivity.insertAtCursor(activity.commentEdit, entity.getKey());
    }
}
