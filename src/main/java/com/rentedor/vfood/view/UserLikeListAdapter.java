/*
 * Binds the activity's list of AddressEntity values to rows of the user-like list, showing an
 * icon, a gender mark and two text fields. Icons come from the activity's request-queue cache. On
 * a miss the default bitmap is shown, and a download is queued unless the activity is scrolling.
 */
package com.rentedor.vfood.view;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.vfood.R;
import com.rentedor.vfood.entity.AddressEntity;

final class UserLikeListAdapter extends BaseAdapter {

	final UserLikeListActivity activity;

	UserLikeListAdapter(UserLikeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.dataList.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns the position itself, not the entity; callers needing the data must read
		// activity.dataList.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserLikeViewHolder holder;
		if (null == convertView) {
			convertView = activity.inflater.inflate(R.layout.user_like_list_item, null);
			holder = new UserLikeViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.img_user_icon);
			holder.gender = (ImageView) convertView.findViewById(R.id.img_gender);
			holder.location = (TextView) convertView.findViewById(R.id.tv_user_location);
			holder.name = (TextView) convertView.findViewById(R.id.tv_user_name);
			convertView.setTag(holder);
		} else {
			holder = (UserLikeViewHolder) convertView.getTag();
		}

		AddressEntity entity = activity.dataList.get(position);
		// The entity's city value serves as both the cache key and the request source, with 100 as
		// the size and the position as the tag.
		Bitmap bitmap = activity.requestQueue.getCached(entity.getCity());
		if (null == bitmap) {
			bitmap = activity.defaultBitmap;
			if (!activity.scrolling) {
				activity.requestQueue.submit(new ImageRequest(position + "", entity.getCity(), 100));
			}
		}
		holder.icon.setImageBitmap(bitmap);

		holder.location.setText(entity.getStreet());
		holder.name.setText(entity.getProvince());
		// Only the exact value "f" picks the female icon; anything else, null included, shows the
		// male icon.
		if ("f".equals(entity.getRoad())) {
			holder.gender.setImageResource(R.drawable.female);
		} else {
			holder.gender.setImageResource(R.drawable.male);

		}
		return convertView;
	}

}
