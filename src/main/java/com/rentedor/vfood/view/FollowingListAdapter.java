/*
 * Binds the activity's followings list to rows of the following list. For each row it shows the
 * cached avatar or a default one, the name, the location and a gender icon. On a cache miss it
 * asks the activity's image loader for the avatar, tagged with the row position, but only while
 * the list is not scrolling. FollowingImageLoadCallback later uses that tag to update the row in
 * place.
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
import com.rentedor.vfood.entity.AddressEntity;

final class FollowingListAdapter extends BaseAdapter {
    final FollowingListActivity activity;
    private LayoutInflater inflater = null;

    public FollowingListAdapter(FollowingListActivity activity) {
        super();
        this.activity = activity;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return activity.followings.size();
    }

    /**
     * Returns the boxed position, not the entity. Callers read activity.followings themselves.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserItemHolder holder;
        // Rows are reused. A new row is inflated once, and its views are stored in a
        // UserItemHolder kept in the view tag. A recycled row gets its holder back from that tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.user_like_list_item, null);
            holder = new UserItemHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.img_user_icon);
            holder.gender = (ImageView) convertView.findViewById(R.id.img_gender);
            holder.location = (TextView) convertView.findViewById(R.id.tv_user_location);
            holder.name = (TextView) convertView.findViewById(R.id.tv_user_name);
            convertView.setTag(holder);
        } else {
            holder = (UserItemHolder) convertView.getTag();
        }
        final AddressEntity userEntity = activity.followings.get(position);
        // Avatars are cached and requested under the entity's getCity() value.
        Bitmap bitmap = activity.imageLoader.getCached(userEntity.getCity());
        // On a miss the default avatar is shown. The request is skipped while scrolling, and the
        // scroll listener calls notifyDataSetChanged when scrolling stops so getView runs again
        // and submits it.
        if (bitmap == null) {
            bitmap = activity.defaultAvatar;// 默认头像
            if (!activity.loading) {// 不是正在滑动
                activity.imageLoader.submit(new ImageRequest(String.valueOf(position), userEntity.getCity(), 100));
            }
        }
        holder.icon.setImageBitmap(bitmap);
        holder.location.setText(userEntity.getStreet());
        holder.name.setText(userEntity.getProvince());
        // Only "f", in either case, gives the female icon. Any other value, null included, gives
        // the male one.
        if ("f".equalsIgnoreCase(userEntity.getRoad())) {
            holder.gender.setImageBitmap(activity.femaleAvatar);
        } else {
            holder.gender.setImageBitmap(activity.maleAvatar);
        }
        return convertView;
    }

}
