/*
 * Binds each entry of the activity's shared list to a recycled row. It sizes the image frame from
 * screen width and orientation, shows a cached bitmap or a placeholder while queuing a download,
 * and hides empty price, rating, text and reply sections. It also attaches listeners for the
 * store, replies, likes and the row. The adapter reads the activity's list and request queue
 * directly, and writes the activity's loading flag and layout params on every bind.
 */
package com.rentedor.vfood.view;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.vfood.R;
import com.rentedor.vfood.support.EmojiManager;
import com.rentedor.vfood.support.TimeFormatter;

final class SharedListAdapter2 extends BaseAdapter {

	final UserLikeSharedActivity activity;

	private LayoutInflater inflater;
	private EmojiManager textFormatter = null;
	/**
	 * While true, getView queues no image downloads; rows still get the placeholder and the
	 * loading label.
	 */
	private boolean pauseImages;

	public SharedListAdapter2(UserLikeSharedActivity activity) {
		this.activity = activity;
		this.inflater = activity.getLayoutInflater();
		this.textFormatter = EmojiManager.getInstance();
		pauseImages = false;
	}

	public void setPauseImages(boolean pauseImages) {
		this.pauseImages = pauseImages;
	}

	public boolean getPauseImages() {
		return pauseImages;
	}

	@Override
	public int getCount() {
		// Count and items come straight from activity.sharedList, so any change to that list must
		// be followed by notifyDataSetChanged.
		return activity.sharedList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.sharedList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SharedViewHolder holder = null;
		// A new row inflates the layout and looks up its children once into a holder kept as the
		// view's tag.
		if (null == convertView) {
			holder = new SharedViewHolder(activity);
			convertView = inflater.inflate(R.layout.shared_list_item, null);
			holder.time = (TextView) convertView.findViewById(R.id.txt_shared_time);
			holder.day = (TextView) convertView.findViewById(R.id.txt_shared_day);
			holder.date = (TextView) convertView.findViewById(R.id.txt_shared_date);
			holder.storeName = (TextView) convertView.findViewById(R.id.txt_shared_store_name);
			holder.picture = (ImageView) convertView.findViewById(R.id.img_shared_pic);

			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.shared_rating_bar);
			holder.content = (TextView) convertView.findViewById(R.id.txt_shared_content);
			holder.likeCount = (TextView) convertView.findViewById(R.id.txt_shared_like_count);
			holder.commentCount = (TextView) convertView.findViewById(R.id.txt_shared_comment_count);
			holder.comment1Layout = (LinearLayout) convertView.findViewById(R.id.lay_shared_comment1);
			holder.user1Name = (TextView) convertView.findViewById(R.id.txt_shared_user_name1);
			holder.user1Comment = (TextView) convertView.findViewById(R.id.txt_shared_user_comment1);
			holder.user1Time = (TextView) convertView.findViewById(R.id.txt_shared_user_time1);
			holder.comment2Layout = (LinearLayout) convertView.findViewById(R.id.lay_shared_comment2);
			holder.user2Name = (TextView) convertView.findViewById(R.id.txt_shared_user_name2);
			holder.user2Comment = (TextView) convertView.findViewById(R.id.txt_shared_user_comment2);
			holder.user2Time = (TextView) convertView.findViewById(R.id.txt_shared_user_time2);
			holder.moreCommentsLayout = (LinearLayout) convertView.findViewById(R.id.lay_look_up_all_comments);
			holder.showAllComments = (TextView) convertView.findViewById(R.id.txt_show_all_comments);
			holder.imageLayout = (FrameLayout) convertView.findViewById(R.id.shared_layout_img);
			holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.lay_shared_content);
			holder.imageLoading = (TextView) convertView.findViewById(R.id.shared_img_loading);
			holder.likeLayout = (LinearLayout) convertView.findViewById(R.id.lay_shared_like);
			holder.flagImage = (ImageView) convertView.findViewById(R.id.img_flag);
			holder.merchantInfo = (TextView) convertView.findViewById(R.id.txt_share_merchant_info);

			holder.ratingLayout = (LinearLayout) convertView.findViewById(R.id.layout_shared_ratingbar);
			holder.avgPriceLayout = (LinearLayout) convertView.findViewById(R.id.layout_shared_avgprice);

			holder.avgPrice = (TextView) convertView.findViewById(R.id.tv_shared_avgprice);

			convertView.setTag(holder);
		} else {
			holder = (SharedViewHolder) convertView.getTag();
		}

		// size is the screen width minus 50 dp: a 1080-pixel screen at density 3 gives 1080 - 150
		// = 930, the base for the frame sizes below.
		int proportion = 50;
		float density = activity.getResources().getDisplayMetrics().density;
		int size = (int) (activity.getScreenWidth() - density * proportion);
		int width;
		int height;

		// Orientation "v" gets a portrait frame: 930 gives 697 x 930. Any other orientation gets a
		// landscape frame: 930 - 150 = 780 wide and 697 - 150 = 547 high.
		if ("v".equals(activity.sharedList.get(position).getImageOrientation())) {
			width = size * 3 / 4;
			height = size;
			// activity.loading records this row's orientation; it is read further down in the same
			// call to pick the request size and the placeholder.
			activity.loading = true;
		} else {
			width = size - (int) (density * proportion);
			height = size * 3 / 4 - (int) (density * proportion);
			activity.loading = false;
		}

		// The params are stored on the activity before being applied, so layoutParams always holds
		// the frame size of the most recently bound row.
		activity.layoutParams = new LinearLayout.LayoutParams(width, height);

		activity.layoutParams.setMargins((int) (density * 30), 0, (int) (density * 25), 0);
		activity.layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		holder.imageLayout.setLayoutParams(activity.layoutParams);

		// createTime is a numeric string parsed with Long.valueOf; the same value is shown as
		// clock time, day of month and year-month.
		holder.time.setText(TimeFormatter.formatClock(Long.valueOf(activity.sharedList.get(position).getCreateTime())));
		holder.day.setText(TimeFormatter
				.formatDayOfMonth(Long.valueOf(activity.sharedList.get(position).getCreateTime())));
		holder.date.setText(TimeFormatter
				.formatYearMonth(Long.valueOf(activity.sharedList.get(position).getCreateTime())));

		holder.storeName.setText(activity.sharedList.get(position).getStoreName());
		String imgURL = activity.sharedList.get(position).getPicture();
		// An empty picture string hides both the image frame and the flag; the picture value must
		// be non-null, since equals is called on it.
		if (imgURL.equals("")) {
			holder.flagImage.setVisibility(View.GONE);
			holder.imageLayout.setVisibility(View.GONE);
		} else {
			holder.imageLayout.setVisibility(View.VISIBLE);
			holder.flagImage.setVisibility(View.GONE);
			// A bitmap already in the queue's cache is shown at once and hides the loading label;
			// otherwise the label stays visible and a placeholder matching the orientation fills
			// the frame.
			Bitmap bitmap = activity.requestQueue.getCached(imgURL);
			if (null != bitmap) {
				holder.picture.setImageBitmap(bitmap);
				holder.imageLoading.setVisibility(View.GONE);
			} else {
				holder.imageLoading.setVisibility(View.VISIBLE);
				if (activity.loading) {
					if (!pauseImages) {
						// Portrait rows pass the frame height and landscape rows the frame width,
						// so the larger side goes in both cases: 930 against 697 in portrait, 780
						// against 547 in landscape. The request tag joins "shared," with the row
						// position.
						activity.requestQueue.submit(new ImageRequest("shared," + position, imgURL,
								activity.layoutParams.height));
					}
					holder.picture.setImageBitmap(activity.defaultVerticalBitmap);
				} else {
					if (!pauseImages) {
						activity.requestQueue.submit(new ImageRequest("shared," + position, imgURL,
								activity.layoutParams.width));
					}
					holder.picture.setImageBitmap(activity.defaultHorizontalBitmap);
				}
			}

		}

		String avgPrice = activity.sharedList.get(position).getAvgPrice();
		// The price section appears only for a non-empty value other than the exact string "0";
		// "0.0" would still show.
		if (!TextUtils.isEmpty(avgPrice) && !avgPrice.equals("0")) {
			holder.avgPriceLayout.setVisibility(View.VISIBLE);
			holder.avgPrice.setText(avgPrice);
		} else {
			holder.avgPriceLayout.setVisibility(View.GONE);
		}

		// A null or empty rating counts as 0, and a rating equal to 0 hides the rating section; a
		// value such as "3.5" is parsed and set on the bar.
		float ratingCount = 0.0f;
		if (!TextUtils.isEmpty(activity.sharedList.get(position).getRating())) {
			ratingCount = Float.valueOf(activity.sharedList.get(position).getRating());
		}

		if (ratingCount != 0) {
			holder.ratingLayout.setVisibility(View.VISIBLE);
			holder.ratingBar.setRating(ratingCount);

		} else {
			holder.ratingLayout.setVisibility(View.GONE);
		}

		// getContent must be non-null because toString is called on it; non-empty content is shown
		// as the emoji formatter's spannable.
		if (TextUtils.isEmpty(activity.sharedList.get(position).getContent().toString())) {
			holder.content.setVisibility(View.GONE);
		} else {
			holder.content.setVisibility(View.VISIBLE);
			holder.content.setText(textFormatter.toSpannable(activity.sharedList.get(position).getContent()));
		}

		holder.likeCount.setText(activity.sharedList.get(position).getLikeCount());
		holder.commentCount.setText(activity.sharedList.get(position).getCommentCount());

		// The reply count decides the preview slots: 0 hides both previews and the "more" link, 1
		// shows the first preview and the link, and 2 or more show both.
		if (activity.sharedList.get(position).getReplyCount() == 0) {
			holder.moreCommentsLayout.setVisibility(View.GONE);
			holder.comment1Layout.setVisibility(View.GONE);
			holder.comment2Layout.setVisibility(View.GONE);
		} else if (activity.sharedList.get(position).getReplyCount() == 1) {
			holder.moreCommentsLayout.setVisibility(View.VISIBLE);
			holder.comment1Layout.setVisibility(View.VISIBLE);
			holder.comment2Layout.setVisibility(View.GONE);
		} else {
			holder.moreCommentsLayout.setVisibility(View.VISIBLE);
			holder.comment1Layout.setVisibility(View.VISIBLE);
			holder.comment2Layout.setVisibility(View.VISIBLE);
		}

		holder.user1Name.setText(activity.sharedList.get(position).getUser1Name());

		holder.user1Comment.setText(activity.sharedList.get(position).getUser1Comment());

		// A reply time is formatted as relative time only when it is non-null and not the literal
		// text "null"; otherwise setText is skipped.
		if (null != activity.sharedList.get(position).getUser1Time()
				&& !activity.sharedList.get(position).getUser1Time().equals("null")) {
			holder.user1Time.setText(TimeFormatter.formatRelativeTime(Long.valueOf(activity.sharedList.get(position)
					.getUser1Time())));
		}
		holder.user2Name.setText(activity.sharedList.get(position).getUser2Name());
		holder.user2Comment.setText(activity.sharedList.get(position).getUser2Comment());

		if (null != activity.sharedList.get(position).getUser2Time()
				&& !activity.sharedList.get(position).getUser2Time().equals("null")) {
			holder.user2Time.setText(TimeFormatter.formatRelativeTime(Long.valueOf(activity.sharedList.get(position)
					.getUser2Time())));
		}
		// New listeners are created on every bind, so each one captures the position this row
		// currently shows.
		holder.storeName.setOnClickListener(new StoreClickListener3(this, position));
		holder.showAllComments.setOnClickListener(new ReplyClickListener(this, position));
		holder.likeLayout.setOnClickListener(new LikeListClickListener2(this, position));
		// The list-wide item listener is set again on every bind; each instance holds only this
		// adapter, so the replacement acts like the one before it.
		activity.listView.setOnItemClickListener(new SharedItemClickListener(this));
		return convertView;
	}
}
