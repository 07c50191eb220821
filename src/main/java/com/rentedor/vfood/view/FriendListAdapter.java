/*
 * List adapter for the mention friend list in ShareCommentActivity. It holds a replaceable list of
 * MapEntity rows, which the filter, the search watcher and the load and search callbacks swap
 * through setList. getView binds each row's portrait and name. Portraits come from the activity's
 * friendsLoader cache; a miss submits an ImageRequest and shows defaultBitmap meanwhile.
 */
package com.rentedor.vfood.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.model.MapEntity;
import com.rentedor.vfood.R;

import java.util.ArrayList;
import java.util.List;

final class FriendListAdapter extends BaseAdapter implements Filterable {

    final ShareCommentActivity activity;

    private LayoutInflater inflater = null;
    /**
     * Replaced wholesale by setList without copying, so the adapter shows the caller's own list
     * object.
     */
    List list = null;
    private Context context;

    public FriendListAdapter(ShareCommentActivity activity, Context context) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
        this.list = new ArrayList();
        this.context = context;
    }

    public final List getList() {
        return list;
    }

    public final void setList(List list) {
        this.list = list;
    }

    @Override
    public final int getCount() {
        return list.size();
    }

    @Override
    public final Filter getFilter() {
        return new FriendFilter(this);
    }

    @Override
    public final Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list is replaced.
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        FriendViewHolder holder;
        // Rows are inflated once and recycled; the holder kept in the view's tag avoids repeated
        // findViewById calls.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.at_friends_item, null);
            holder = new FriendViewHolder(this);
            holder.portrait = (ImageView) convertView.findViewById(R.id.img_portrait);
            holder.nameText = (TextView) convertView.findViewById(R.id.txt_friends_name);
            convertView.setTag(holder);
        }
        else {
            holder = (FriendViewHolder) convertView.getTag();
        }
        // 头像
        String imageUrl = ((MapEntity) this.list.get(position)).c(3);
        Bitmap bitmap = this.activity.friendsLoader.getCached(imageUrl);
        if (bitmap != null) {
            holder.portrait.setImageBitmap(bitmap);
        }
        else {
            ImageRequest request = new ImageRequest("friend_list_portrait", imageUrl, 150);
            this.activity.friendsLoader.submit(request);
            // The placeholder stays until the row is bound again; nothing in this method updates
            // the view when the request finishes.
            holder.portrait.setImageBitmap(this.activity.defaultBitmap);
        }
        // A new listener on each bind, so a recycled view clicks through to its current position.
        holder.portrait.setOnClickListener(new FriendItemClickListener(this, position));
        // 名字
        holder.nameText.setText(Html.fromHtml(((MapEntity) this.list.get(position)).c(Integer.valueOf(2))));
        return convertView;
    }
}
