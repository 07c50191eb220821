package com.rentedor.vfood.view;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * <p>
 * 列表项Holder
 * 
 */
final class WeiboViewHolder {
	/**
	 * Holds the child views of one row, found once at inflation, so recycled rows skip
	 * findViewById.
	 */
	final BrandWeiboAdapter adapter;
	ImageView profileImage;// 品牌头像
	TextView userName;// 品牌名称
	TextView content;// 微博内容
	ImageView weiboImage;// 微博图片
	ImageView placeholderImage;// 图片
	TextView source;// 自定义来源，如平台信息
	ImageView flagImage;// 图片标志
	TextView timeAgo;// 微博时间
	TextView retweetedContent;// 转发微博的Weibo内容
	ImageView retweetedImage;// 转发微博的Weibo图片
	ImageView retweetedPlaceholder;// 转发微博的Weibo图片占位符

	WeiboViewHolder(BrandWeiboAdapter paramAdapter) {
		this.adapter = paramAdapter;
	}
}
