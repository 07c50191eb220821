/*
 * Holds the child views of one recommended-person row. RecommendPersonAdapter fills it once when
 * it inflates the row and stores it as the view's tag, so later binds reuse the views without
 * looking them up again.
 */
package com.rentedor.vfood.view;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentedor.vfood.widget.HorizontialListView;

/**
 * 推荐人列表项的视图持有者类 
 */
final class RecommendPersonViewHolder {

	/** 头像 */
	ImageView portrait;

	/** 用户名 */
	TextView nameText;

	/** 性别图标 */
	ImageView genderIcon;

	/** 推荐理由布局 */
	LinearLayout reasonContainer;
	
	/** 推荐理由 */
	TextView reasonText;

	/** 位置 */
	TextView locationText;

	/** 分享个数 */
	TextView shareCountText;

	/** 获得喜欢个数 */
	TextView likeCountText;

	/** 照片列表 */
	HorizontialListView photosList;

	/** 关注按钮 */
	Button attentionButton;
	
	/** 照片列表布局 */
	LinearLayout photosContainer;
	
	/** 布局 */
	LinearLayout itemLayout;

	/** 所属的adapter */
	final RecommendPersonAdapter adapter;

	/** 
	 * 构造函数 
	 * @param adapter
	 *            所属的adapter
	 * 
	 */
	private RecommendPersonViewHolder(RecommendPersonAdapter adapter) {
		this.adapter = adapter;
	}

	/** 供包内其他类使用的构造函数 */
	RecommendPersonViewHolder(RecommendPersonAdapter adapter, byte unused) {
		// The byte argument is ignored; this constructor only forwards to the private one.
		this(adapter);
	}

}
