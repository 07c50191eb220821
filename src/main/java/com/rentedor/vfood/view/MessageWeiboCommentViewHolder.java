/*
 * Holds the child views of one comment row so getView can refill a recycled row without repeated
 * findViewById lookups.
 */
package com.rentedor.vfood.view;

import android.widget.ImageView;
import android.widget.TextView;

final class MessageWeiboCommentViewHolder {

	final MessageWeiboCommentAdapter adapter;

	ImageView headPic;

	TextView nickname;

	TextView comment;

	TextView weibo;

	TextView time;

	MessageWeiboCommentViewHolder(MessageWeiboCommentAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
