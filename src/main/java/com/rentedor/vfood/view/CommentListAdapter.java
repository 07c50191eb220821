/*
 * Binds the activity's loaded comments to list rows showing name, time, emoticon-rendered text and
 * avatar. Rows read straight from the activity's commentList, so entries added by
 * CommentListCallback appear after it calls notifyDataSetChanged. Avatars come from the activity's
 * image cache when present; otherwise a load request is queued and a default bitmap is shown
 * meanwhile. Tapping an avatar opens that commenter through CommentReplyClickListener.
 */
package com.rentedor.vfood.view;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api3.UserListApi2;
import com.rentedor.vfood.support.TimeFormatter;

/**
 * 评论内容列表适配器
 */
final class CommentListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    final CommentDetailActivity activity;

    public CommentListAdapter(CommentDetailActivity activity) {
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
    }

    @Override
    public final int getCount() {
        return activity.commentList.size();
    }

    @Override
    public final Object getItem(int position) {
        return activity.commentList.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder = null;
        // Row views are recycled, and the four view lookups are done once and kept in a
        // CommentViewHolder tag.
        if (convertView == null) {
            holder = new CommentViewHolder(this);
            convertView = inflater.inflate(R.layout.list_comment_detail_adapter, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.txt_name);
            holder.timeText = (TextView) convertView.findViewById(R.id.txt_time);
            holder.commentText = (TextView) convertView.findViewById(R.id.txt_comment);
            holder.avatarImage = (ImageView) convertView.findViewById(R.id.img_item_user_pic);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }
        holder.nameText.setText(activity.commentList.get(position).getValue(UserListApi2.KEY_USER_NAME).toString());
        holder.commentText.setText(activity.emotionHelper.toSpannable(activity.commentList.get(position)
                .getValue(UserListApi2.KEY_COMMENT_TEXT).toString()));
        // The stored create time is parsed from its string form as a long before formatting; a
        // non-numeric value makes Long.valueOf throw NumberFormatException.
        holder.timeText.setText(TimeFormatter.formatRelativeTime(Long.valueOf(
                activity.commentList.get(position).getValue(UserListApi2.KEY_CREATE_TIME).toString()).longValue()));
        String imageUrl = activity.commentList.get(position).getString(UserListApi2.KEY_PROFILE_IMAGE_URL);
        // On a cache miss, a request keyed "user," plus the row position is queued with the value
        // 150, and the default bitmap stays until the image is loaded.
        Bitmap bitmap = activity.dbEventListener.getCached(imageUrl);
        if (bitmap != null) {
            holder.avatarImage.setImageBitmap(bitmap);
        } else {
            activity.dbEventListener.submit(new ImageRequest("user," + position, imageUrl, 150));
            holder.avatarImage.setImageBitmap(activity.defaultBitmap75);
        }
        // A fresh listener is made per bind so it captures the position this recycled row now
        // shows.
        holder.avatarImage.setOnClickListener(new CommentReplyClickListener(this, position));
        return convertView;
    }
}
