/*
 * Binds the store's comments, a list of ProductEntity, to store_detail_comments_item rows for
 * StoreDetailActivity. StoreCommentsCallback passes activity.comments in through setComments, so
 * the adapter shares that list and sees every page appended to it once notified. getView maps
 * entity fields onto each row: name as the portrait URL, brand as the author name, category as the
 * time, price as the rating, code as the average spend, description as the text, and image and
 * tags as the two counts.
 */
package com.rentedor.vfood.view;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.vfood.R;
import com.rentedor.vfood.support.TimeFormatter;
import com.rentedor.vfood.entity.ProductEntity;

import java.util.ArrayList;

final class StoreCommentsAdapter extends BaseAdapter {

    final StoreDetailActivity activity;

    // 加载布局文件适配器
    private LayoutInflater inflater;

    // 美食店铺评论列表
    private ArrayList<ProductEntity> comments;

    public StoreCommentsAdapter(StoreDetailActivity activity) {

        this.activity = activity;
        inflater = activity.getLayoutInflater();
        comments = new ArrayList<ProductEntity>();
    }

    /**
     * Replaces the reference, not the contents; notifyDataSetChanged must follow for the rows to
     * update.
     */
    public final void setComments(ArrayList<ProductEntity> comments) {

        this.comments = comments;
    }

    @Override
    public final int getCount() {

        return comments.size();
    }

    @Override
    public final Object getItem(int position) {

        // Returns the position itself, not the entity.
        return position;
    }

    @Override
    public final long getItemId(int position) {

        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {

        StoreCommentViewHolder holder;

        // Child views are looked up once per inflated row and read back from the tag on reuse.
        if (null == convertView) {

            holder = new StoreCommentViewHolder(this);
            convertView = inflater.inflate(R.layout.store_detail_comments_item, null);

            holder.divider = convertView.findViewById(R.id.view);

            holder.portrait = (ImageView) convertView.findViewById(R.id.imgPortrait);
            holder.name = (TextView) convertView.findViewById(R.id.txtStoreCommentName);
            holder.picture = (ImageView) convertView.findViewById(R.id.imgStoreCommentPic);
            holder.time = (TextView) convertView.findViewById(R.id.txtStoreCommentTime);
            holder.content = (TextView) convertView.findViewById(R.id.txtStoreCommentContent);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBarStore);
            holder.taste = (TextView) convertView.findViewById(R.id.txtTaste);

            holder.favouritesCount = (TextView) convertView.findViewById(R.id.txtStoreFavouritesCount);
            holder.commentCount = (TextView) convertView.findViewById(R.id.txtStoreCommentCount);

            convertView.setTag(holder);
        }
        else {

            holder = (StoreCommentViewHolder) convertView.getTag();
        }

        ProductEntity entity = comments.get(position);

        // Only the first row shows the divider.
        if (position == 0) {

            holder.divider.setVisibility(View.VISIBLE);
        }
        else {

            holder.divider.setVisibility(View.GONE);
        }

        // The cache lookup uses the same string that is later passed as the request URL. A miss
        // submits a request tagged with the row position at size 150 and shows
        // activity.defaultImage meanwhile.
        Bitmap bitmap = activity.imageLoader.getCached(entity.getName());

        if (null != bitmap) {

            holder.portrait.setImageBitmap(bitmap);
        }
        else {

            activity.imageLoader.submit(new ImageRequest(String.valueOf(position), entity.getName(), 150));
            holder.portrait.setImageBitmap(activity.defaultImage);
        }

        holder.name.setText(entity.getBrand());

        // A null or empty thumbnail hides the picture; the picture view is only shown or hidden
        // here and is never given an image.
        if (null == entity.getThumbnail() || "".equals(entity.getThumbnail())) {

            holder.picture.setVisibility(View.GONE);
        } else {

            holder.picture.setVisibility(View.VISIBLE);
        }

        // 时间
        holder.time.setText(TimeFormatter.formatRelativeTime(Long.parseLong(entity.getCategory())));

        // Only a positive price becomes the rating, so price 4 sets rating 4, while 0 or less
        // hides the bar.
        if (entity.getPrice() > 0) {

            holder.ratingBar.setRating(entity.getPrice());
            holder.ratingBar.setVisibility(View.VISIBLE);
        }
        else {

            holder.ratingBar.setVisibility(View.GONE);
        }

        // 口味，人均
        StringBuffer buf = new StringBuffer();
        // code must be empty or an integer string. A positive value such as "50" shows "人均: 50",
        // while an empty, zero or negative value leaves buf empty and hides the label.
        if (!TextUtils.isEmpty(entity.getCode()) && Integer.parseInt(entity.getCode()) > 0) {

            buf.append("人均: " + entity.getCode());
        }

        if (TextUtils.isEmpty(buf.toString())) {

            holder.taste.setVisibility(View.GONE);
        }
        else {

            holder.taste.setText(buf.toString());
            holder.taste.setVisibility(View.VISIBLE);
        }

        // An empty description hides the content; otherwise the text is converted through
        // activity.emojiManager.toSpannable before display.
        if (TextUtils.isEmpty(entity.getDescription())) {

            holder.content.setVisibility(View.GONE);
        }
        else {

            holder.content.setText(activity.emojiManager.toSpannable(entity.getDescription()));
            holder.content.setVisibility(View.VISIBLE);
        }

        // The favourite and comment counts are shown as the raw strings from image and tags.
        holder.favouritesCount.setText(entity.getImage());
        holder.commentCount.setText(entity.getTags());

        return convertView;
    }
}
