/*
 * List adapter for the friend picker of SharePhotosActivity; each row shows a portrait and a name
 * taken from MapEntity keys 3 and 2. FriendFilter2 and the friend callbacks swap the list through
 * setList, and getView reads it on each bind. Callers therefore call notifyDataSetChanged after a
 * swap. Portraits come from activity.friendHelperThree's cache or are requested from it.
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

/**
 * 好友列表适配器
 *
 */
final class FriendListAdapter2 extends BaseAdapter implements Filterable {

	final SharePhotosActivity activity;

	private LayoutInflater inflater;

	/**
	 * 好友列表
	 * */
	List list;

	public FriendListAdapter2(SharePhotosActivity activity ,Context context) {

		this.activity = activity;
		inflater = LayoutInflater.from(context);
		list = new ArrayList();
		_context = context;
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

	/**
	 * 好友列表过滤
	 * 
	 */
	@Override
	public final Filter getFilter() {

		return new FriendFilter2(this);
	}

	private Context _context;

	@Override
	public final Object getItem(int position) {

		return list.get(position);
	}

	@Override
	public final long getItemId(int position) {

		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {

		FriendViewHolder2 holder;

		// Rows are inflated once and reused; the holder stored in the view's tag keeps the child
		// views, so findViewById runs only on first inflate.
		if (null == convertView) {

			convertView = inflater.inflate(R.layout.at_friends_item, null);
			holder = new FriendViewHolder2(this);
			holder.portrait = (ImageView) convertView.findViewById(R.id.img_portrait);
			holder.name = (TextView) convertView.findViewById(R.id.txt_friends_name);
			convertView.setTag(holder);
		}
		else {

			holder = (FriendViewHolder2) convertView.getTag();
		}

		final String url = ((MapEntity) list.get(position)).getString(3);

		Bitmap bitmap = activity.friendHelperThree.getCached(url);

		if (null != bitmap) {

			holder.portrait.setImageBitmap(bitmap);
		}
		else {

			// On a cache miss, the portrait is requested at size 150 under a fixed tag, and
			// activity.defaultBitmap is shown meanwhile.
			activity.friendHelperThree.submit(new ImageRequest(new StringBuilder("friend_list_portrait").toString(),
					url, 150));
			holder.portrait.setImageBitmap(activity.defaultBitmap);
		}

		// A new listener is set on every bind because a recycled row may now stand for a different
		// position.
		holder.portrait.setOnClickListener(new FriendItemClickListener2(this, position));

		// The name is parsed as HTML so that the highlight markup added by FriendFilter2 renders.
		holder.name.setText(Html.fromHtml(((MapEntity) list.get(position)).get(2)));

		return convertView;
	}
}
