/*
 * Opens ReplyCommentActivity for a tapped comment in MessageWeiboCommentActivity's comments list.
 * The two ids the reply screen needs are taken from the comment's MapEntity fields and passed as
 * string extras.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rentedor.framework.model.MapEntity;

/**
 * 微博评论点击：打开回复评论页面，带上评论id（8）和所评微博id（7）
 */
final class WeiboCommentItemClickListener implements AdapterView.OnItemClickListener {

    final MessageWeiboCommentActivity activity;

    WeiboCommentItemClickListener(MessageWeiboCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The loading footer sits after the last comment.
        if (position >= activity.comments.size()) {
            return;
        }
        // The position is used as an index into comments, so any row placed before the comments
        // would shift every lookup; the cast expects each element to be a MapEntity.
        MapEntity comment = (MapEntity) activity.comments.get(position);
        Intent intent = new Intent(activity, ReplyCommentActivity.class);
        intent.putExtra(ReplyCommentActivity.CID_KEY, comment.getString(8));
        intent.putExtra(ReplyCommentActivity.WEIBO_ID_KEY, comment.getString(7));
        activity.startActivity(intent);
    }
}
