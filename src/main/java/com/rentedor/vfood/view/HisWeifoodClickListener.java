/*
 * Opens a recommended person's food page when their row is tapped. For another user it needs the
 * network, packs the person's fields into a SettingsEntity and passes it as an extra to
 * HisWeifoodFrame, started for a result with request code 0. Tapping one's own entry opens
 * MyweifoodFrame with key_from_level set to 2 and skips the network check.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.view.View;

import com.rentedor.framework.util.MyApplication;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.entity.RecommendPerson;
import com.rentedor.vfood.entity.SettingsEntity;

/**
 * 跳转到用户微食录的监听器 
 */
final class HisWeifoodClickListener implements View.OnClickListener {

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
	HisWeifoodClickListener(RecommendPersonAdapter adapter, RecommendPerson item) {
		this.adapter = adapter;
		this.item = item;
	}

	/** 
	 * {@inheritDoc} 
	 */
	@Override
	public final void onClick(View view) {
		//判断是否是自己
		if (!UserSession.getWeiboId().equals(item.getWeiboId())) {
			if (SystemUtil.isNetworkAvailable()) {
				Intent intent = new Intent(MyApplication.getInstance(), HisWeifoodFrame.class);
				// SettingsEntity fields are reused as carriers: name holds the Weibo id, address
				// the display name, email the gender, nickname the location, phone the avatar URL,
				// enabled the follow state and offset the like count. HisWeifoodFrame must read
				// them with the same mapping.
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
