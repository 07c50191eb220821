/*
 * Caches the child views of one store comment row. StoreCommentsAdapter.getView fills every field
 * when it inflates a row, stores the holder in the row's tag and reuses it when the row is
 * recycled.
 */
package com.rentedor.vfood.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

final class StoreCommentViewHolder {

    final StoreCommentsAdapter adapter;

    // 分隔线
    View divider;

    // 头像
    ImageView portrait;

    // 姓名
    TextView name;

    // 口味
    TextView taste;

    // 收藏数
    TextView favouritesCount;

    // 图片
    ImageView picture;

    // 评论时间
    TextView time;

    // 评论内容
    TextView content;

    // 评分
    RatingBar ratingBar;

    // 评论数
    TextView commentCount;

    StoreCommentViewHolder(StoreCommentsAdapter adapter) {
        this.adapter = adapter;
    }
}
