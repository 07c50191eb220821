/*
 * Handles a tap on a recommended user. If it is the signed-in user, their own page opens.
 * Otherwise, with network, the other user's page opens for a result, with that user's fields
 * packed into a SettingsEntity; without network a message dialog is shown.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rentedor.framework.util.MyApplication;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.entity.SettingsEntity;

/**
 * 推荐用户项点击事件监听器。
 * 
 * @see SearchRecommendActivity
 */
final class RecommendItemClickListener implements AdapterView.OnItemClickListener {

    final SearchRecommendActivity activity;

    RecommendItemClickListener(SearchRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // 首先判断是否是自己
        activity.weiboId = activity.items.get(position).getWeiboId();
        // The comparison is on weibo id. activity.weiboId is stored before the check, so it is set
        // on both branches.
        if (!UserSession.getWeiboId().equals(activity.items.get(position).getWeiboId())) {

            if (SystemUtil.isNetworkAvailable()) {

                Intent intent = new Intent(MyApplication.getInstance(), HisWeifoodFrame.class);
                // Fields go into SettingsEntity slots with different names: the weibo id goes into
                // name and the display name into address.
                SettingsEntity setting = new SettingsEntity();
                setting.setName(activity.items.get(position).getWeiboId());
                setting.setAddress(activity.items.get(position).getDisplayName());
                setting.setEmail(activity.items.get(position).getEmail());
                setting.setNickname(activity.items.get(position).getNickname());
                setting.setPhone(activity.items.get(position).getPhone());
                setting.setStatus(activity.items.get(position).getStatus());
                setting.setType(activity.items.get(position).getType());

                intent.putExtra(HisWeifoodFrame.hisWeifoodEntityKey, setting);
                activity.startActivityForResult(intent, 0);
            } else {
                activity.confirmDialog.showMessage(activity.getString(R.string.comm_no_internet));
            }
        } else {
            Intent intent = new Intent(MyApplication.getInstance(), MyweifoodFrame.class);
            // The own-page screen is started with key_from_level 2 and without a result request.
            intent.putExtra("key_from_level", 2);
            activity.startActivity(intent);
        }
    }

}
