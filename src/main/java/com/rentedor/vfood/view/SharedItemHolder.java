package com.rentedor.vfood.view;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Caches the child views of one shared_list_item row so a recycled row skips the lookups. The
 * adapter fills every field when it inflates the row and stores the holder as the row's tag.
 */
final class SharedItemHolder {
	final UserSharedActivity activity;

	SharedItemHolder(UserSharedActivity activity){
		this.activity = activity;
	}
	
	TextView timeText;// 时间(时分)
	TextView dayText;// 日
	TextView dateText;// 年月
	TextView storeNameText;// 餐馆名称
	ImageView picture;// 图片
	RatingBar ratingBar;// 星星条
	TextView contentText;// 内容
	LinearLayout likeLayout;// 点赞
	TextView likeCountText;// 点赞数量
	TextView commentCountText;// 评论数量
	LinearLayout comment1Layout;// 评论1Layout
	TextView userName1Text;// 用户1
	TextView userComment1Text;// 用户1评论内容
	TextView userTime1Text;// 用户1评论时间
	LinearLayout comment2Layout;// 评论2Layout
	TextView userName2Text;// 用户2
	TextView userComment2Text;// 用户2评论内容
	TextView userTime2Text;// 用户2评论时间
	LinearLayout lookAllCommentsLayout;// 查看全部评论
	TextView showAllCommentsText;// 查看全部评论
	FrameLayout imageLayout;// 图片Layout
	LinearLayout contentLayout;// 主体内容
	TextView imageLoadingText;// loading图片显示
	
	ImageView flagImage;// 心形图标
	TextView merchantInfoText;
	LinearLayout ratingBarLayout;// 评分星级
	LinearLayout avgPriceLayout;
	TextView avgPriceText;
}
