/*
 * Holds the avatar, name, comment and time views of one comment row, so a recycled row can be
 * rebound without repeated view lookups.
 */
package com.rentedor.vfood.view;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 评论列表项适配器viewholder
 */
final class CommentViewHolder {
    final CommentListAdapter adapter;

    CommentViewHolder(CommentListAdapter adapter) {
        this.adapter = adapter;
    }
    ImageView avatarImage;
    TextView nameText;
    TextView commentText;
    TextView timeText;
}
