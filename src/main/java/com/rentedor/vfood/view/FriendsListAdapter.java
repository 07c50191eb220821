/*
 * Shows avatars for the friend list on the store detail screen, one row per ExtraInfoEntity given
 * to setItems. A new row is inflated, its frame is made a square sized from the activity's screen
 * width and density, and the row is tagged with a FriendViewHolder3; a recycled row reuses that
 * holder. Each avatar comes from the image loader cache, or is requested with the activity's
 * default image set on a miss.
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
import com.rentedor.vfood.entity.ExtraInfoEntity;

import java.util.ArrayList;

// 小伙伴
// 列表
final class FriendsListAdapter extends BaseAdapter {
    final StoreDetailActivity activity;
    
    private LayoutInflater inflater;
    
    private ArrayList items;
    
    public FriendsListAdapter(StoreDetailActivity activity) {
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
        if (items.size() == 0) {
            // 没有小伙伴
            rowView = null;
        } else {
            FriendViewHolder3 viewHolder = null;
            if (rowView == null) {
                viewHolder = new FriendViewHolder3(this, (byte)0);
                rowView = inflater.inflate(R.layout.store_detail_friends_item, null);
                viewHolder.avatarLayout = (FrameLayout)rowView.findViewById(R.id.layoutStoreDetailFriendPic);
                viewHolder.avatar = (ImageView)rowView.findViewById(R.id.imgStoreDetailFriendPic);
                
                // Six squares across after taking away 70 density-scaled units. For a 720 px
                // screen at density 2, (720 - 140) / 6 = 96.67, which is cast to 96 px for both
                // width and height.
                float imgWH = (activity.screenWidth - 70.0f * activity.density) / 6.0f;
                LinearLayout.LayoutParams pp = (LinearLayout.LayoutParams)viewHolder.avatarLayout.getLayoutParams();
                pp.width = (int)imgWH;
                pp.height = (int)imgWH;
                viewHolder.avatarLayout.setLayoutParams(pp);
                
                rowView.setTag(viewHolder);
            } else {
                viewHolder = (FriendViewHolder3)rowView.getTag();
            }
            
            ExtraInfoEntity extraInfoEntity = (ExtraInfoEntity)items.get(position);
            // The unit field holds the avatar URL. It serves both as the cache key and as the
            // request URL, and the request's first argument is the position as a string.
            String picUrl = extraInfoEntity.getUnit();
            Bitmap picture = activity.imageLoader.getCached(picUrl);
            if (picture != null) {
                viewHolder.avatar.setImageBitmap(picture);
            } else {
                activity.imageLoader.submit(new ImageRequest(new StringBuilder(String.valueOf(position)).toString(), picUrl, 150));
                viewHolder.avatar.setImageBitmap(activity.defaultImage);
            }
        }
        

        return rowView;
    }
}
