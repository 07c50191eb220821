package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rentedor.vfood.entity.CommentEntity;
import com.rentedor.vfood.entity.ExtraInfoEntity;

final class CommentItemClickListener2 implements AdapterView.OnItemClickListener {

    final StoreDetailActivity activity;

	CommentItemClickListener2(StoreDetailActivity activity) {
        this.activity = activity;
    }

	/**
	 * arg2 indexes friends directly, so the list must have no header rows before the data.
	 * Only the comment id is sent, with type values "1" and "0".
	 */
	@Override
	public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

		// 跳转到评论详细页面
		Intent intent = new Intent(activity, CommentDetailActivity.class);
		intent.putExtra(CommentDetailActivity.intentTypeKey, "1");
		intent.putExtra(CommentDetailActivity.commentTypeKey, "0");
		CommentEntity commentEntity = new CommentEntity();
		commentEntity.setId(((ExtraInfoEntity) activity.friends.get(arg2)).getValue());
		intent.putExtra(CommentDetailActivity.commentEntityKey, commentEntity);
        activity.startActivity(intent);
	}
}
