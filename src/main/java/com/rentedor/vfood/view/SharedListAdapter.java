/*
 * Binds UserSharedActivity.sharedItems to rows of the shared list and reads the list and screen
 * data directly from the activity. getView reuses the SharedItemHolder stored as the row's tag and
 * sizes the image frame from the screen width. It then fills in the time, store, image, price,
 * rating, content, counts and up to two comments, and attaches click listeners bound to the row's
 * position. Images come from the cache in activity.eventRegistrar; on a miss a placeholder is
 * shown and, unless loading is paused, an ImageRequest is submitted. Each bind also overwrites
 * activity.loading and activity.layoutParams.
 */
package com.rentedor.vfood.view;

import android.graphics.Bitmap;
import android.text.TextUtils;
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
import com.rentedor.vfood.entity.SharedItem;
import com.rentedor.vfood.support.EmojiManager;
import com.rentedor.vfood.support.TimeFormatter;

final class SharedListAdapter extends BaseAdapter {
	final UserSharedActivity activity;

	private LayoutInflater inflater;
	/**
	 * When true, getView shows placeholders for uncached images without submitting requests; such
	 * rows get a request only when they are bound again after the flag is cleared.
	 */
	private boolean imageLoadingPaused;
	// 富文本处理
	private EmojiManager textFormatter = null;
	
	public SharedListAdapter(UserSharedActivity activity) {
		this.activity = activity;
		this.inflater = activity.getLayoutInflater();
		this.textFormatter = EmojiManager.getInstance();
		imageLoadingPaused = false;
	}

	/**
	 * imageLoading的暂停/继续
	 */
	public void setImageLoadingPaused(boolean busy) {
		// Only rows bound after the change are affected; rows already showing placeholders are not
		// reloaded here.
		imageLoadingPaused = busy;
	}

	/**
	 * image的Loading状态
	 */
	public boolean isImageLoadingPaused() {
		return imageLoadingPaused;
	}

	@Override
	public int getCount() {
		// The count and the items come straight from the activity's list, so notifyDataSetChanged
		// must follow any change to sharedItems.
		return activity.sharedItems.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.sharedItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so an item's id changes when earlier items are removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SharedItemHolder holder;
		// A new row inflates shared_list_item and caches each child view in a holder set as its
		// tag. A recycled row takes its holder from the tag, so every view below must be set again
		// for each item.
		if (convertView == null) {
			holder = new SharedItemHolder(activity);
			convertView = inflater.inflate(R.layout.shared_list_item, null);
			holder.timeText = (TextView) convertView.findViewById(R.id.txt_shared_time);
			holder.dayText = (TextView) convertView.findViewById(R.id.txt_shared_day);
			holder.dateText = (TextView) convertView.findViewById(R.id.txt_shared_date);
			holder.storeNameText = (TextView) convertView.findViewById(R.id.txt_shared_store_name);
			holder.picture = (ImageView) convertView.findViewById(R.id.img_shared_pic);
			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.shared_rating_bar);
			holder.contentText = (TextView) convertView.findViewById(R.id.txt_shared_content);
			holder.likeCountText = (TextView) convertView.findViewById(R.id.txt_shared_like_count);
			holder.commentCountText = (TextView) convertView.findViewById(R.id.txt_shared_comment_count);

			holder.comment1Layout = (LinearLayout) convertView.findViewById(R.id.lay_shared_comment1);
			holder.userName1Text = (TextView) convertView.findViewById(R.id.txt_shared_user_name1);
			holder.userComment1Text = (TextView) convertView.findViewById(R.id.txt_shared_user_comment1);
			holder.userTime1Text = (TextView) convertView.findViewById(R.id.txt_shared_user_time1);

			holder.comment2Layout = (LinearLayout) convertView.findViewById(R.id.lay_shared_comment2);
			holder.userName2Text = (TextView) convertView.findViewById(R.id.txt_shared_user_name2);
			holder.userComment2Text = (TextView) convertView.findViewById(R.id.txt_shared_user_comment2);
			holder.userTime2Text = (TextView) convertView.findViewById(R.id.txt_shared_user_time2);
			holder.lookAllCommentsLayout = (LinearLayout) convertView.findViewById(R.id.lay_look_up_all_comments);
			holder.showAllCommentsText = (TextView) convertView.findViewById(R.id.txt_show_all_comments);
			holder.imageLayout = (FrameLayout) convertView.findViewById(R.id.shared_layout_img);
			holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.lay_shared_content);
			holder.imageLoadingText = (TextView) convertView.findViewById(R.id.shared_img_loading);
			holder.likeLayout = (LinearLayout) convertView.findViewById(R.id.lay_shared_like);
			holder.flagImage = (ImageView) convertView.findViewById(R.id.img_flag);
			holder.merchantInfoText = (TextView) convertView.findViewById(R.id.txt_share_merchant_info);
			holder.ratingBarLayout = (LinearLayout) convertView.findViewById(R.id.layout_shared_ratingbar);
			holder.avgPriceLayout = (LinearLayout) convertView.findViewById(R.id.layout_shared_avgprice);
			holder.avgPriceText = (TextView) convertView.findViewById(R.id.tv_shared_avgprice);
			convertView.setTag(holder);
		} else {
			holder = (SharedItemHolder) convertView.getTag();
		}

		// dp转化为px的系数
		final float scale = activity.getResources().getDisplayMetrics().density;
		// The base size is the screen width minus 50 dp in pixels; for example, a width of 1080 at
		// density 3 gives 1080 - 150 = 930.
		int height = (int) (activity.getScreenWidth() - 50 * scale);
		int width;
		// 计算图片尺寸
		String v = ((SharedItem) activity.sharedItems.get(position)).getImageOrientation();
		// Orientation "v" gives a frame 930 high and 930*3/4 = 697 wide in the example. Any other
		// value gives a frame 930 - 150 = 780 wide and 697 - 150 = 547 high. activity.loading
		// records which case applied so the placeholder below can be chosen.
		if ("v".equals(v)) {
			width = height * 3 / 4;
			activity.loading = true;
		} else {
			width = height - (int) (50 * scale);
			height = height * 3 / 4 - (int) (50 * scale);
			activity.loading = false;
		}

		// Margins are 30 dp on the left and 25 dp on the right, and gravity 1 is
		// Gravity.CENTER_HORIZONTAL; each row bound replaces the single params object held on the
		// activity.
		activity.layoutParams = new LinearLayout.LayoutParams(width, height);
		activity.layoutParams.setMargins((int) (30 * scale), 0, (int) (25 * scale), 0);
		activity.layoutParams.gravity = 1;
		holder.imageLayout.setLayoutParams(activity.layoutParams);

		// 时分/日/年月
		holder.timeText.setText(TimeFormatter.formatClock(Long.valueOf(((SharedItem) activity.sharedItems.get(position)).getCreateTime()).longValue()));
		// Day of month and year-month are formatted from the same createTime string as the clock
		// text, each time parsed as a long.
		holder.dayText.setText(TimeFormatter.formatDayOfMonth(Long.valueOf(((SharedItem) activity.sharedItems.get(position)).getCreateTime()).longValue()));
		holder.dateText.setText(TimeFormatter.formatYearMonth(Long.valueOf(((SharedItem) activity.sharedItems.get(position)).getCreateTime()).longValue()));

		// 餐馆名称
		holder.storeNameText.setText(((SharedItem) activity.sharedItems.get(position)).getStoreName());

		// 图片
		String imgLink = ((SharedItem) activity.sharedItems.get(position)).getImageUrl();
		// An empty image link hides the whole image frame, and the flag icon is hidden in both
		// branches.
		if (imgLink.equals("")) {
			holder.flagImage.setVisibility(View.GONE);
			holder.imageLayout.setVisibility(View.GONE);
		} else {
			holder.imageLayout.setVisibility(View.VISIBLE);
			holder.flagImage.setVisibility(View.GONE);
			// A cached bitmap is shown at once and the loading text is hidden; otherwise the
			// loading text and an orientation-matched placeholder are shown.
			Bitmap bitmap = activity.eventRegistrar.getCached(imgLink);
			if (bitmap != null) {
				holder.picture.setImageBitmap(bitmap);
				holder.imageLoadingText.setVisibility(View.GONE);
			} else {
				holder.imageLoadingText.setVisibility(View.VISIBLE);
				if (activity.loading) {
					if (!imageLoadingPaused) {
						// The request is tagged with the row, for example "shared,4", and sized by
						// the frame's longer side: height 930 here for "v" frames, and width 780
						// below for the others.
						activity.eventRegistrar.submit(new ImageRequest("shared," + position, imgLink, activity.layoutParams.height));
					}
					holder.picture.setImageBitmap(activity.defaultVerticalPic);
				} else {
					if (!imageLoadingPaused) {
						activity.eventRegistrar.submit(new ImageRequest("shared," + position, imgLink, activity.layoutParams.width));
					}
					holder.picture.setImageBitmap(activity.defaultHorizontalPic);
				}
			}
		}

		String avgPrice = ((SharedItem) activity.sharedItems.get(position)).getAvgPrice();
		// The price row shows only for non-empty text other than exactly "0", so "0.0" would still
		// be shown.
		if (!TextUtils.isEmpty(avgPrice) && !avgPrice.equals("0")) {
			holder.avgPriceLayout.setVisibility(View.VISIBLE);
			holder.avgPriceText.setText(avgPrice);
		} else {
			holder.avgPriceLayout.setVisibility(View.GONE);
		}

		float rating = 0;
		String ratingStr = ((SharedItem) activity.sharedItems.get(position)).getRating();
		// Null or empty rating text counts as 0, which hides the rating row; "3.5" shows three and
		// a half stars.
		if(!TextUtils.isEmpty(ratingStr)){
			rating = Float.valueOf(ratingStr);
		}
		// 星星条
		if (rating == 0) {
			holder.ratingBarLayout.setVisibility(View.GONE);
		} else {
			holder.ratingBarLayout.setVisibility(View.VISIBLE);
			holder.ratingBar.setRating(rating);
		}

		// 内容
		String comment = ((SharedItem) activity.sharedItems.get(position)).getContent().toString();
		// Empty content hides the text view; otherwise EmojiManager converts the item's content
		// into a Spannable for display.
		if (TextUtils.isEmpty(comment)) {
			holder.contentText.setVisibility(View.GONE);
		} else {
			holder.contentText.setVisibility(View.VISIBLE);
			holder.contentText.setText(textFormatter.toSpannable((((SharedItem) activity.sharedItems.get(position))
					.getContent())));
		}

		// 点赞数量
		String like_people_count = ((SharedItem) activity.sharedItems.get(position)).getLikeCount();
		holder.likeCountText.setText(like_people_count);

		// 评论总数
		String comment_count = ((SharedItem) activity.sharedItems.get(position)).getCommentCount();
		holder.commentCountText.setText(comment_count);

		// 评论区域
		if (((SharedItem) activity.sharedItems.get(position)).getShownCommentCount() == 0) {
			holder.lookAllCommentsLayout.setVisibility(View.GONE);
			holder.comment1Layout.setVisibility(View.GONE);
			holder.comment2Layout.setVisibility(View.GONE);
		} else if (((SharedItem) activity.sharedItems.get(position)).getShownCommentCount() == 1) {
			holder.lookAllCommentsLayout.setVisibility(View.VISIBLE);
			holder.comment1Layout.setVisibility(View.VISIBLE);
			holder.comment2Layout.setVisibility(View.GONE);
		} else {
			holder.lookAllCommentsLayout.setVisibility(View.VISIBLE);
			holder.comment1Layout.setVisibility(View.VISIBLE);
			holder.comment2Layout.setVisibility(View.VISIBLE);
		}

		// Names and contents are written even when their rows are hidden, so a recycled row's text
		// is replaced for each item.
		holder.userName1Text.setText(((SharedItem) activity.sharedItems.get(position)).getFirstCommentUserName());
		holder.userComment1Text.setText(((SharedItem) activity.sharedItems.get(position)).getFirstCommentContent());

		// 评论时间

		if (!(((SharedItem) activity.sharedItems.get(position)).getFirstCommentTime() == null)) {
			if (!((((SharedItem) activity.sharedItems.get(position)).getFirstCommentTime()).equals("null"))) // 时间为null且字符串为null
			{
				String time1 = ((SharedItem) activity.sharedItems.get(position)).getFirstCommentTime();
				holder.userTime1Text.setText(TimeFormatter.formatRelativeTime(Long.valueOf(time1)));
			}
		}
		holder.userName2Text.setText(((SharedItem) activity.sharedItems.get(position)).getSecondCommentUserName());
		holder.userComment2Text.setText(((SharedItem) activity.sharedItems.get(position)).getSecondCommentContent());
		if (!(((SharedItem) activity.sharedItems.get(position)).getSecondCommentTime() == null)) {
			if (!((((SharedItem) activity.sharedItems.get(position)).getSecondCommentTime()).equals("null"))) // 时间为null且字符串为null
			{
				String time2 = ((SharedItem) activity.sharedItems.get(position)).getSecondCommentTime();
				holder.userTime2Text.setText(TimeFormatter.formatRelativeTime(Long.valueOf(time2)));
			}
		}
		// 跳转餐馆详情
		holder.storeNameText.setOnClickListener(new StoreClickListener(this, position));
		// Listeners are recreated on each bind with the current position, so clicks on a recycled
		// row refer to the item it now shows.
		holder.showAllCommentsText.setOnClickListener(new CommentClickListener(this, position));
		holder.likeLayout.setOnClickListener(new LikeClickListener(this, position));
		// The list-wide item click listener is replaced on every bind; ItemClickListener reads the
		// tapped position from its callback rather than storing one.
		activity.sharedList.setOnItemClickListener(new ItemClickListener(this));
		return convertView;
	}
}
