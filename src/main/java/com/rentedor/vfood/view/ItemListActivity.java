/*
 * Adapter that lays the user's photos out three to a row, in square cells sized to the activity's
 * columnWidth. Each row binds its cells from photos at row*3, row*3+1 and row*3+2 and hides cells
 * past the end. Cached thumbnails show at once; otherwise a load is queued only while the activity
 * is not scrolling. A click opens UserPhotoDetailActivity with the list and paging state.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.vfood.R;
import com.rentedor.vfood.entity.Photo;

/**
 * 用户相册的列表适配器，每行三张照片；点击照片打开照片详情
 */
final class ItemListActivity extends BaseAdapter {
    final UserPhotoActivity activity;

    ItemListActivity(UserPhotoActivity activity) {
        this.activity = activity;
    }

    // 不足三张的最后一行也占一行
    @Override
    public final int getCount() {
        // Rounds up: 7 photos give (7+2)/3 = 3 rows, 6 give 2, and 0 give 0.
        return (activity.photos.size() + 2) / 3;
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int row, View convertView, ViewGroup parent) {
        PhotoGridRowHolder holder;
        if (convertView == null) {
            convertView = activity.inflater.inflate(R.layout.user_photo_list_item, null);
            holder = new PhotoGridRowHolder();
            // Cells are resized only when a row view is first inflated; recycled rows keep the
            // size set then, so a later columnWidth change shows only in newly inflated views.
            holder.leftCell = squareCell(convertView.findViewById(R.id.layout_img1));
            holder.middleCell = squareCell(convertView.findViewById(R.id.layout_img2));
            holder.rightCell = squareCell(convertView.findViewById(R.id.layout_img3));
            holder.leftImage = (ImageView) convertView.findViewById(R.id.imgv_1);
            holder.middleImage = (ImageView) convertView.findViewById(R.id.imgv_2);
            holder.rightImage = (ImageView) convertView.findViewById(R.id.imgv_3);
            holder.leftCover = (ImageView) convertView.findViewById(R.id.imgv_cover1);
            holder.middleCover = (ImageView) convertView.findViewById(R.id.imgv_cover2);
            holder.rightCover = (ImageView) convertView.findViewById(R.id.imgv_cover3);
            convertView.setTag(holder);
        } else {
            holder = (PhotoGridRowHolder) convertView.getTag();
        }
        // 图片加载完成时按 "行号,列" 找回对应的格子
        bindCell(holder.leftCell, holder.leftImage, holder.leftCover, row * 3, row + ",left");
        bindCell(holder.middleCell, holder.middleImage, holder.middleCover, row * 3 + 1, row + ",middle");
        bindCell(holder.rightCell, holder.rightImage, holder.rightCover, row * 3 + 2, row + ",right");
        return convertView;
    }

    private View squareCell(View cell) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cell.getLayoutParams();
        params.width = activity.columnWidth;
        params.height = activity.columnWidth;
        cell.setLayoutParams(params);
        return cell;
    }

    /**
     * 没有照片的格子隐藏但保留位置；滚动中只显示默认图，停止后再请求缩略图
     */
    private void bindCell(View cell, ImageView image, ImageView cover, int index, String token) {
        if (index >= activity.photos.size()) {
            cell.setVisibility(View.INVISIBLE);
            // Clearing the image stops a recycled row from keeping a previous photo in the hidden
            // cell.
            image.setImageBitmap(null);
            return;
        }
        cell.setVisibility(View.VISIBLE);
        cover.setImageBitmap(activity.frameBitmap);
        String thumbUrl = ((Photo) activity.photos.get(index)).getThumbUrl();
        Bitmap cached = activity.requestQueue.getCached(thumbUrl);
        if (cached != null) {
            image.setImageBitmap(cached);
        } else {
            image.setImageBitmap(activity.defaultBitmap);
            if (!activity.scrolling) {
                // The thumbnail is requested at columnWidth, the same size the cell was given.
                activity.requestQueue.submit(new ImageRequest(token, thumbUrl, activity.columnWidth));
            }
        }
        // A fresh listener records this cell's photo index, so a recycled cell opens the right
        // photo.
        cell.setOnClickListener(new IndexedClickListener(this, index));
    }

    /**
     * 打开照片详情，从点中的照片开始浏览，并带上分页状态以便继续加载
     */
    final void onItemClick(int index) {
        Intent intent = new Intent(activity, UserPhotoDetailActivity.class);
        Bundle bundle = new Bundle();
        // photos is passed whole through putSerializable, so its runtime type must be
        // Serializable; index_in_list is the absolute photo index, not the row.
        bundle.putSerializable("photo_list", activity.photos);
        bundle.putInt("index_in_list", index);
        bundle.putInt("total_page", activity.totalPages);
        bundle.putInt("current_page", activity.currentPage);
        bundle.putString("user_id", activity.userId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
