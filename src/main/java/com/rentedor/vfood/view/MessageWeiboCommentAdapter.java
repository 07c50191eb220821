/*
 * Binds the owning activity's comment list to list rows, one MapEntity per row. Rows are recycled
 * through a view holder kept in the view's tag, and each bind fills the holder from entity fields
 * 0, 1, 2, 4 and 5. Field 1 passes through the activity's cityHelper to become spannable text, and
 * field 4 is shown as a relative time. Head pictures come from the activity's image loader, either
 * straight from its cache or through a background request.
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
import com.rentedor.framework.model.MapEntity;
import com.rentedor.vfood.R;
import com.rentedor.vfood.support.TimeFormatter;

final class MessageWeiboCommentAdapter extends BaseAdapter {

	final MessageWeiboCommentActivity activity;

	private LayoutInflater inflater;

	public MessageWeiboCommentAdapter(MessageWeiboCommentActivity activity) {
		this.activity = activity;
		this.inflater = activity.getLayoutInflater();
	}

	@Override
	public final int getCount() {
		// The count is read from the activity's list on every call, so it always matches that
		// list's current size.
		return activity.comments.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.comments.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		MessageWeiboCommentViewHolder holder;

		// A fresh row is inflated and its child views looked up once; a recycled row reuses the
		// holder stored in its tag.
		if (view == null) {
			holder = new MessageWeiboCommentViewHolder(this);

			view = inflater.inflate(R.layout.message_weibocomment_item, null);

			holder.headPic = (ImageView) view.findViewById(R.id.wbc_headpic);
			holder.nickname = (TextView) view.findViewById(R.id.wbc_nickname);
			holder.comment = (TextView) view.findViewById(R.id.wbc_comment);
			holder.weibo = (TextView) view.findViewById(R.id.wbc_weibo);
			holder.time = (TextView) view.findViewById(R.id.wbc_time);

			view.setTag(holder);
		} else {
			holder = (MessageWeiboCommentViewHolder) view.getTag();
		}

		try {
			holder.nickname.setText(((MapEntity) getItem(position)).getString(Integer.valueOf(0)));
			holder.comment.setText(activity.cityHelper.toSpannable(((MapEntity) getItem(position)).getString(Integer.valueOf(1))));
			holder.weibo.setText(((MapEntity) getItem(position)).getString(Integer.valueOf(2)));
			// Field 4 is parsed as a long; a non-numeric value throws, the catch below logs it,
			// and the head picture keeps whatever the recycled row showed before.
			holder.time.setText(TimeFormatter
					.formatRelativeTime(Long.valueOf(((MapEntity) getItem(position)).getString(Integer.valueOf(4)))));

			String headPicUrl = ((MapEntity) getItem(position)).getStringAt(5);

			// A cached bitmap is shown at once. Otherwise a request keyed by the position string
			// is queued, and the image view is cleared until the load completes.
			Bitmap headPic = activity.imageLoader.getCached(headPicUrl);

			if (headPic != null) {
				holder.headPic.setImageBitmap(headPic);
			} else {
				holder.headPic.setImageDrawable(null);
				ImageRequest req = new ImageRequest(position + "", headPicUrl, 150);

				activity.imageLoader.submit(req);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return view;
	}

}
