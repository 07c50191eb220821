/*
 * Opens CommentDetailActivity for a tapped comment row of the store detail page. onItemClick reads
 * the ProductEntity at that position in activity.comments and sends a new CommentEntity carrying
 * only its id, along with intent type "1" and comment type "0".
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rentedor.vfood.entity.CommentEntity;
import com.rentedor.vfood.entity.ProductEntity;

final class StoreCommentItemClickListener implements AdapterView.OnItemClickListener {

    final StoreDetailActivity activity;

    StoreCommentItemClickListener(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

        // Positions at or beyond the size of comments, such as a footer row, are ignored.
        if (arg2 < activity.comments.size()) {
            // 跳转到评论详细页面
            Intent intent = new Intent(activity, CommentDetailActivity.class);
            intent.putExtra(CommentDetailActivity.intentTypeKey, "1");
            intent.putExtra(CommentDetailActivity.commentTypeKey, "0");
            CommentEntity commentEntity = new CommentEntity();
            // The position is used as a direct index into comments, so the list rows must line up
            // with that list starting at index 0.
            commentEntity.setId(((ProductEntity) activity.comments.get(arg2)).getId());
            intent.putExtra(CommentDetailActivity.commentEntityKey, commentEntity);
            activity.startActivity(intent);
        }
    }
}
