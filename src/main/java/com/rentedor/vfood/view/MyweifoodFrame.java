/*
 * Builds the signed-in user's own page on top of WeifoodFrame, filling the profile data from
 * UserSession. initData reads fromLevel from saved state, or else from the intent extra with a
 * default of 1, sets the title bar, and embeds MySharedActivity into bodyView through the
 * LocalActivityManager. It also prepares the footprint, gallery and like intents. setupViews loads
 * data from the server when online and through refreshAll otherwise. The RefreshReceiver2
 * registered in initData is unregistered in onRelease, and fromLevel is saved and restored across
 * recreation.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.entity.SettingsEntity;

// 我的微美食
public class MyweifoodFrame extends WeifoodFrame implements View.OnClickListener {

	/**
	 * A value of 1 means the page was opened from the main screen. Only then is the left menu
	 * button shown and the "show_menu" broadcast sent.
	 */
	private int fromLevel = 1;
	// 广播接收器
	private RefreshReceiver2 receiver;

	@Override
	protected final void setupViews() {
		// 用户信息数据
		weifoodTemp = new SettingsEntity();
		// The four setters are filled from session values in exactly this pairing, which the base
		// class reads from weifoodTemp.
		weifoodTemp.setPhone(UserSession.getUserLargeUrl());
		weifoodTemp.setAddress(UserSession.getName());
		weifoodTemp.setNickname(UserSession.getUserLocation());
		weifoodTemp.setEmail(UserSession.getUserGender());
		handler.sendEmptyMessage(1);
		handler.sendEmptyMessage(3);
		// When online, the default data is loaded with WeifoodFrameLikeCallback; offline,
		// refreshAll reports to WeifoodFrameDetailCallback.
		if (SystemUtil.isNetworkAvailable()) {
			dataHelper.loadDefault(new WeifoodFrameLikeCallback(this));
		} else {
			dataHelper.refreshAll(new WeifoodFrameDetailCallback(this));
		}
	}

	@Override
	protected final void initData(Bundle savedInstanceState) {
		// Saved state wins over the intent, so a recreated page keeps the fromLevel it had before.
		if (savedInstanceState != null) {
			fromLevel = savedInstanceState.getInt("key_from_level");
		} else {
			// 获取从哪个界面跳转到
			fromLevel = getIntent().getIntExtra("key_from_level", 1);
		}
		// 初始化当前子模块
		currentTab = 0;

		// Created here and registered at the end of initData; onRelease unregisters the same
		// instance, so both must stay paired.
		receiver = new RefreshReceiver2(this);

		// 标题
		if (fromLevel == 1) {
			leftButton.setImageResource(R.drawable.title_menu);
			leftButton.setVisibility(View.VISIBLE);
		} else {
			leftButton.setVisibility(View.GONE);
		}
		nameText.setMaxEms(10);
		rightButton.setImageResource(R.drawable.btn_transpond);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		// 我的微美食
		titleText.setText("我的微美食");
		weiboText.setText("我的微博");

		// 分享界面
		sharedIntent = new Intent(this, MySharedActivity.class);
		footprintIntent = new Intent(this, MyFootmarkActivity.class);
		galleryIntent = new Intent(this, MyPhotoActivity.class);
		likeIntent = new Intent(this, MyLikeSharedActivity.class);
		// 显示界面
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		bodyView.removeAllViews();
		// startActivity returns the child's Window; its decor view becomes the content under the
		// id "weifood_shared", after bodyView has been cleared of any previous view.
		contentView = getLocalActivityManager()
				.startActivity("weifood_shared", sharedIntent).getDecorView();
		contentView.setLayoutParams(params);
		userInfoLayout.setVisibility(View.VISIBLE);
		bodyView.addView(contentView);

		// 广播监听
		IntentFilter filter = new IntentFilter();
		filter.addAction(CommentDetailActivity.sharedBroadcast);
		// Listens only for CommentDetailActivity.sharedBroadcast.
		registerReceiver(receiver, filter);

		// 进入他的微博
		weiboText.setOnClickListener(new OpenHisWeiboListener(this));
		// 关注别人
		followButton.setOnClickListener(new FollowingClickListener2(this));
	}

	@Override
	protected final void onExtraSetup() {
		dataHelper.refreshAll(new WeifoodFrameDetailCallback(this));
	}

	@Override
	protected final void onRelease() {
		unregisterReceiver(receiver);
	}

	// 点击
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.comm_btn_left:
			// The back arrow does nothing here unless fromLevel is 1.
			if (fromLevel == 1) { // 从主页面跳转的
				sendBroadcast(new Intent("show_menu"));
			}
			break;
		// 转发
		case R.id.comm_btn_right:
			sendBroadcast(new Intent("transpond"));
			break;
		}
	}

	/**
	 * 拦截系统返回按钮
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The slide animation must be set right after finish() for it to apply to this exit.
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	// 恢复状态
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Read again here because the Activity may be restored without initData seeing the bundle;
		// getInt returns 0 if the key is absent.
		fromLevel = savedInstanceState.getInt("key_from_level");
	}

	// 保存状态
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Pairs with onRestoreInstanceState and initData, which read the same "key_from_level"
		// key.
		outState.putInt("key_from_level", fromLevel);
	}

}
