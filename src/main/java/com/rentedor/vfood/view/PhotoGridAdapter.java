/*
 * Lays out the store photo activity's photo list as a grid with three thumbnails in each list row.
 * getCount turns the photo count into a row count. getView maps a row to three flat indexes, hides
 * the cells past the end of the list, and binds each photo through bindCell; the click listeners
 * carry the flat index to the detail screen. Thumbnails come from the image loader cache, and a
 * miss shows the default bitmap and is requested only while the activity is not scrolling.
 */
package com.rentedor.vfood.view;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.vfood.R;
import com.rentedor.vfood.entity.Photo;

final class PhotoGridAdapter extends BaseAdapter {
    final StorePhotoActivity activity;

    PhotoGridAdapter(StorePhotoActivity activity) {
        this.activity = activity;
    }

    // three photos per row
    @Override
    public final int getCount() {
        // Rounds up to whole rows: 6 photos give 2 rows, 7 give 1 + 7 / 3 = 3 rows, and an empty
        // list gives 0 rows.
        int size = activity.photos.size();
        if (size % 3 == 0) {
            return size / 3;
        }
        return 1 + (size / 3);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final Object getItem(int index) {
        return index;
    }

    @Override
    public final View getView(int row, View convertView, ViewGroup parent) {
        Photo photoRight = null;
        PhotoGridRowHolder holder;
        // A newly inflated row is set up once: each of the three cells is forced square at
        // activity.itemWidth, and all nine views are cached in a PhotoGridRowHolder tag.
        if (convertView == null) {
            convertView = activity.inflater.inflate(R.layout.user_photo_list_item, null);
            holder = new PhotoGridRowHolder();
            holder.leftCell = convertView.findViewById(R.id.layout_img1);
            LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) holder.leftCell.getLayoutParams();
            leftParams.width = activity.itemWidth;
            leftParams.height = activity.itemWidth;
            holder.leftCell.setLayoutParams(leftParams);
            holder.middleCell = convertView.findViewById(R.id.layout_img2);
            LinearLayout.LayoutParams middleParams = (LinearLayout.LayoutParams) holder.middleCell.getLayoutParams();
            middleParams.width = activity.itemWidth;
            middleParams.height = activity.itemWidth;
            holder.middleCell.setLayoutParams(middleParams);
            holder.rightCell = convertView.findViewById(R.id.layout_img3);
            LinearLayout.LayoutParams rightParams = (LinearLayout.LayoutParams) holder.rightCell.getLayoutParams();
            rightParams.width = activity.itemWidth;
            rightParams.height = activity.itemWidth;
            holder.rightCell.setLayoutParams(rightParams);
            holder.leftImage = (ImageView) convertView.findViewById(R.id.imgv_1);
            holder.middleImage = (ImageView) convertView.findViewById(R.id.imgv_2);
            holder.rightImage = (ImageView) convertView.findViewById(R.id.imgv_3);
            holder.leftCover = (ImageView) convertView.findViewById(R.id.imgv_cover1);
            holder.middleCover = (ImageView) convertView.findViewById(R.id.imgv_cover2);
            holder.rightCover = (ImageView) convertView.findViewById(R.id.imgv_cover3);
            convertView.setTag(holder);
        } else {
            holder = (PhotoGridRowHolder)convertView.getTag();
        }

        // Row r covers photos 3r, 3r+1 and 3r+2. The left index is in range for every row that
        // getCount reports, as long as photos is unchanged between the two calls.
        int indexLeft = row * 3;
        int indexMiddle = indexLeft + 1;
        int indexRight = indexMiddle + 1;
        Photo photoLeft = (Photo)activity.photos.get(indexLeft);
        Photo photoMiddle;
        // With 7 photos, row 2 has a left index of 6 and middle and right indexes of 7 and 8,
        // which are at or past size 7. Those cells become INVISIBLE, which keeps their space so
        // the left cell stays in place. A recycled row gets them set VISIBLE again when the index
        // is in range.
        if (indexMiddle >= activity.photos.size()) {
            if (holder.middleCell.getVisibility() != View.INVISIBLE) {
                holder.middleCell.setVisibility(View.INVISIBLE);
            }
            photoMiddle = null;
        } else {
            if (holder.middleCell.getVisibility() != View.VISIBLE) {
                holder.middleCell.setVisibility(View.VISIBLE);
            }
            photoMiddle = (Photo)activity.photos.get(indexMiddle);
        }
        if (indexRight >= activity.photos.size()) {
            if (holder.rightCell.getVisibility() != View.INVISIBLE) {
                holder.rightCell.setVisibility(View.INVISIBLE);
            }
        } else {
            if (holder.rightCell.getVisibility() != View.VISIBLE) {
                holder.rightCell.setVisibility(View.VISIBLE);
            }
            photoRight = (Photo)activity.photos.get(indexRight);
        }
        holder.leftCover.setImageBitmap(activity.frameBitmap);
        holder.middleCover.setImageBitmap(activity.frameBitmap);
        holder.rightCover.setImageBitmap(activity.frameBitmap);
        // Each token is the row plus the column name, for example "2,left", and is passed as the
        // image request's first argument.
        bindCell(holder.leftImage, photoLeft, String.valueOf(row) + ",left");
        bindCell(holder.middleImage, photoMiddle, String.valueOf(row) + ",middle");
        bindCell(holder.rightImage, photoRight, String.valueOf(row) + ",right");
        // Listeners are replaced on every bind because a recycled row now stands for different
        // indexes.
        holder.leftCell.setOnClickListener(new LeftCellClickListener(this, indexLeft));
        holder.middleCell.setOnClickListener(new MiddleCellClickListener(this, indexMiddle));
        holder.rightCell.setOnClickListener(new RightCellClickListener(this, indexRight));
        return convertView;
    }

    /**
     * A null photo clears the image. A cache hit shows the thumbnail. A miss shows the default
     * bitmap and submits a request with itemWidth as its size argument, but only while
     * activity.isScrolling is false.
     */
    private void bindCell(ImageView image, Photo photo, String token) {
        if (photo == null) {
            image.setImageBitmap(null);
        } else {
            String photoThumbUrl = photo.getThumbUrl();
            Bitmap cachedBitmap = activity.imageLoader.getCached(photoThumbUrl);
            if (cachedBitmap != null) {
                image.setImageBitmap(cachedBitmap);
            } else {
                image.setImageBitmap(activity.defaultBitmap);
                if (!activity.isScrolling) {
                    activity.imageLoader.submit(new ImageRequest(token, photoThumbUrl, activity.itemWidth));
                }
            }
        }
    }
}
