/*
 * Opens the tapped commenter's screen by packing the row's user id, avatar URL and user name into
 * a SettingsEntity and handing it to WeifoodNavigator.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.vfood.api3.UserListApi2;
import com.rentedor.vfood.entity.SettingsEntity;
import com.rentedor.vfood.support.WeifoodNavigator;

/**
 * 评论者头像点击监听
 */
final class CommentReplyClickListener implements View.OnClickListener {

    final CommentListAdapter adapter;
    private final int position;

    CommentReplyClickListener(CommentListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The entity is used as a carrier: name holds the user id, phone holds the avatar URL and
        // address holds the user name, so the receiving screen must read them with that mapping.
        SettingsEntity settingsEntity = new SettingsEntity();
        settingsEntity.setName(adapter.activity.commentList.get(position).getValue(UserListApi2.KEY_USER_ID));
        settingsEntity.setPhone(adapter.activity.commentList.get(position).getValue(UserListApi2.KEY_PROFILE_IMAGE_URL));
        settingsEntity.setAddress(adapter.activity.commentList.get(position).getValue(UserListApi2.KEY_USER_NAME).toString());
        WeifoodNavigator.launch(adapter.activity, settingsEntity);
    }
}
