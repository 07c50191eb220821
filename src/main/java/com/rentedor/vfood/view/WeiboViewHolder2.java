/*
 * Per-row view cache for HisWeiboAdapter. getView looks the views up once when it inflates a row,
 * stores the holder as the row's tag and reads it back on reuse.
 */
package com.rentedor.vfood.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class WeiboViewHolder2 {
	final HisWeiboAdapter adapter;
	WeiboViewHolder2( HisWeiboAdapter adapter) {
		this.adapter=adapter;
	}
	ImageView portrait;
	TextView userName;
	ImageView pic;

	//来源
	TextView from;
	//日期
	TextView date;

	//微博内容
	TextView content;
	//上传图片
	ImageView uploadPic1;

	//子View
	LinearLayout subLayout;
	//子微博内容
	TextView subContent;
	//子上传图片
	ImageView uploadPic2;
	
	
}
