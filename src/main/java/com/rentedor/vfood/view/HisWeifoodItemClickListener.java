/*
 * Gives the photo strip of a recommended-person row the same navigation as tapping the row itself.
 * The tapped photo's position and id are ignored, and the target is always the person the listener
 * was built with. That is either HisWeifoodFrame with the person packed into a SettingsEntity,
 * when it is another user and the network is up, or MyweifoodFrame with key_from_level 2 for one's
 * own entry.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rentedor.framework.util.MyApplication;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.entity.RecommendPerson;
import com.rentedor.vfood.entity.SettingsEntity;

/**
 * 点击照片列表跳转到用户微食录的监听器 
 */
final class HisWeifoodItemClickListener implements AdapterView.OnItemClickListener {

	/** 所持有的adapter */
	final RecommendPersonAdapter adapter;
	
	/** 用户对象 */
	private final RecommendPerson item;
	
	/** 
	 * 构造函数 
	 * @param item
	 *            用户 
	 *
	 */
	HisWeifoodItemClickListener(RecommendPersonAdapter adapter, RecommendPerson item) {
		this.adapter = adapter;
		this.item = item;
	}

	/** 
	 * {@inheritDoc} 
	 */
	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		//判断是否是自己
		if (!UserSession.getWeiboId().equals(item.getWeiboId())) {
			if (SystemUtil.isNetworkAvailable()) {
				Intent intent = new Intent(MyApplication.getInstance(), HisWeifoodFrame.class);
				// The field mapping matches HisWeifoodClickListener (Weibo id in name, display
				// name in address, gender in email, location in nickname, avatar URL in phone), so
				// a change must be made in both listeners.
				SettingsEntity settingsEntity = new SettingsEntity();
				settingsEntity.setName(item.getWeiboId());
				settingsEntity.setAddress(item.getName());
				settingsEntity.setEmail(item.getGender());
				settingsEntity.setNickname(item.getLocation());
				settingsEntity.setPhone(item.getAvatarUrl());
				settingsEntity.setEnabled(item.isAttended());
				settingsEntity.setOffset(item.getLikeCount());
				
				intent.putExtra(HisWeifoodFrame.hisWeifoodEntityKey, settingsEntity);
				
				//去TA的微食录
				adapter.activity.startActivityForResult(intent, 0);
			} else {
				adapter.activity.toaster.show(adapter.activity.getString(R.string.comm_no_internet));
				return;
			}
		} else {
			Intent intent = new Intent(MyApplication.getInstance(), MyweifoodFrame.class);
			intent.putExtra("key_from_level", 2);
			adapter.activity.startActivity(intent);
		}
	}

}
