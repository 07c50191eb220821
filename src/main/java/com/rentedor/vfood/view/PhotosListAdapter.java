/*
 * Shows a store's album thumbnails on the store detail screen, one row per Photo given to
 * setItems. Each row is inflated once, made square from the screen width, and tagged with a
 * PhotoViewHolder. Each thumbnail comes from the image loader cache, or is requested with the
 * activity's default picture set on a miss.
 */
package com.rentedor.vfood.view;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.vfood.R;
import com.rentedor.vfood.entity.Photo;

import java.util.ArrayList;

// 商家相册
// 列表
final class PhotosListAdapter extends BaseAdapter {
    final StoreDetailActivity activity;
    
    private LayoutInflater inflater;
    
    private ArrayList items;
    
    public PhotosListAdapter(StoreDetailActivity activity) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
        items = new ArrayList();
    }
    
    public final void setItems(ArrayList items) {
        this.items = items;
    }
    
    @Override
    public final int getCount() {
        return items.size();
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
    public final View getView(int position, View rowView, ViewGroup parent) {
        PhotoViewHolder viewHolder = null;
        if (rowView == null) {
            viewHolder = new PhotoViewHolder(this, (byte)0);
            rowView = inflater.inflate(R.layout.store_detail_photos_item, null);
            viewHolder.layout = (FrameLayout)rowView.findViewById(R.id.layoutStoreDetailPhotoPic);
            viewHolder.image = (ImageView)rowView.findViewById(R.id.imgStoreDetailPhotoPic);
            
            // Four squares across after taking away 50 density-scaled units. A 720 px screen at
            // density 2 gives (720 - 100) / 4 = 155 px per side.
            float imgWH = (activity.screenWidth - 50.0f * activity.density) / 4.0f;
            LinearLayout.LayoutParams pp = (LinearLayout.LayoutParams)viewHolder.layout.getLayoutParams();
            pp.width = (int)imgWH;
            pp.height = (int)imgWH;
            viewHolder.layout.setLayoutParams(pp);


            
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (PhotoViewHolder)rowView.getTag();
        }
        
        Photo photo = (Photo)items.get(position);
        // getPhotoUrl supplies both the cache key and the request URL. The request's first
        // argument is the position as a string and its third is a fixed 150.
        String thumbUrl = photo.getPhotoUrl();
        Bitmap picture = activity.imageLoader.getCached(thumbUrl);
        if (picture != null) {
            viewHolder.image.setImageBitmap(picture);
        } else {
            activity.imageLoader.submit(new ImageRequest(new StringBuilder(String.valueOf(position)).toString(), thumbUrl, 150));
            viewHolder.image.setImageBitmap(activity.defaultPic);
        }

        return rowView;
    }
}
