/*
 * Holds the child views of one shared-list row. SharedListAdapter2 looks them up once when it
 * inflates the row and keeps the holder as the row's tag, so later binds of a recycled row skip
 * findViewById. The view fields start null and are filled by the adapter.
 */
package com.rentedor.vfood.view;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

final class SharedViewHolder {

	final UserLikeSharedActivity activity;

	SharedViewHolder(UserLikeSharedActivity activity) {
		this.activity = activity;
	}

	TextView time;
	TextView day;
	TextView date;

	TextView storeName;

	TextView content;

	ImageView picture;
	TextView imageLoading;
	TextView likeCount;
	TextView commentCount;
	TextView user1Name;
	TextView user1Comment;
	TextView user1Time;
	TextView user2Name;
	TextView user2Comment;
	TextView user2Time;
	TextView showAllComments;

	RatingBar ratingBar;

	LinearLayout likeLayout;
	FrameLayout imageLayout;
	LinearLayout contentLayout;
	LinearLayout comment1Layout;
	LinearLayout comment2Layout;
	LinearLayout moreCommentsLayout;
	LinearLayout ratingLayout;
	LinearLayout avgPriceLayout;

	ImageView flagImage;
	TextView merchantInfo;// 商家信息

	TextView avgPrice;// 人均消费
}
