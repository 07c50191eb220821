/*
 * Shows another user's food page inside the shared WeifoodFrame layout and lets the viewer follow
 * or unfollow that user. initData takes a SettingsEntity from saved state or the launching intent,
 * uses its name as weiboId, embeds that user's shared list as the body, and builds the tab intents
 * with the same id. setupViews queues handler messages and loads the profile with taskArgs.
 * onWeifoodLoaded then sets the follow buttons, and onClick sends follow or unfollow requests with
 * the same taskArgs. On back, the follow state and the id are returned to the caller.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;

import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.entity.SettingsEntity;

public class HisWeifoodFrame extends WeifoodFrame implements OnClickListener {

	String weiboId = "";

	/**
	 * Single-element argument array shared by the load, follow and unfollow requests; setupViews
	 * fills slot 0 from weiboId.
	 */
	private Object[] taskArgs = new Object[1];

	/**
	 * Mirrors the follow state last reported to onWeifoodLoaded and is returned to the caller on
	 * back.
	 */
	boolean followed = false;

	ConfirmDialog dialogHelper;
	public static String hisWeifoodEntityKey = "his_weifood_entity";

	@Override
	protected final void setupViews() {
		handler.sendEmptyMessage(1);
		handler.sendEmptyMessage(3);

		// weiboId is read at call time, so the later follow and unfollow requests use whatever id
		// was present when setupViews ran.
		taskArgs[0] = weiboId;
		dataHelper.loadWithItems(new WeifoodFrameLikeCallback(this), taskArgs);
	}

	@Override
	protected final void initData(Bundle intentState) {
		weifoodTemp = new SettingsEntity();

		// Saved state takes priority over the intent, so a recreated screen shows the entity that
		// onSaveInstanceState stored under the same key.
		if (intentState != null) {
			weifoodTemp = (SettingsEntity) intentState.getSerializable(hisWeifoodEntityKey);
		} else {
			Intent intent = getIntent();
			weifoodTemp = (SettingsEntity) intent.getExtras().getSerializable(hisWeifoodEntityKey);
		}
		weiboId = weifoodTemp.getName();
		currentTab = 1;

		attentionButton.setOnClickListener(this);
		cancelAttentionButton.setOnClickListener(this);
		titleText.setText("Ta 的微美食");

		sharedIntent = new Intent(this, HisSharedActivity.class);
		footprintIntent = new Intent(this, HisFootmarkActivity.class);
		galleryIntent = new Intent(this, HisPhotoActivity.class);
		likeIntent = new Intent(this, HisLikeSharedActivity.class);

		// All four tab intents get the same weibo_id extra, so each tab loads this user's data.
		Bundle extras = new Bundle();
		extras.putString("weibo_id", weiboId);
		sharedIntent.putExtras(extras);
		footprintIntent.putExtras(extras);
		galleryIntent.putExtras(extras);
		likeIntent.putExtras(extras);

		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The body is cleared before the shared list is embedded. That list is started through the
		// local activity manager under the id "weifood_shared", and its window decor view becomes
		// the content.
		bodyView.removeAllViews();
		contentView = getLocalActivityManager().startActivity("weifood_shared", sharedIntent).getDecorView();
		contentView.setLayoutParams(lp);
		userInfoLayout.setVisibility(View.VISIBLE);
		bodyView.addView(contentView);
		dialogHelper = new ConfirmDialog(this);

		// The follow controls are shown only to a logged-in viewer.
		boolean loggedIn = UserSession.isUserLogined();
		if (loggedIn) {
			attentionLayout.setVisibility(View.VISIBLE);
		} else {
			attentionLayout.setVisibility(View.GONE);
		}
		weiboText.setOnClickListener(new OpenHisWeiboClickListener(this));
		followButton.setOnClickListener(new FollowingClickListener(this));
	}

	/**
	 * 根据用户是否关注过 Ta 修改按钮的显示内容
	 */
	@Override
	protected final void onWeifoodLoaded(SettingsEntity folder) {
		if (folder.getEnabled()) {
			followed = true;
			attentionButton.setVisibility(View.GONE);
			cancelAttentionButton.setVisibility(View.VISIBLE);
		} else {
			followed = false;
			cancelAttentionButton.setVisibility(View.GONE);
			attentionButton.setVisibility(View.VISIBLE);
		}
		// 自己看自己的微美食时不显示关注按钮
		if (weiboId.equals(UserSession.getWeiboId())) {
			// Only the follow button is hidden here; the unfollow button keeps the visibility
			// chosen above.
			attentionButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.attention:
			// The button is disabled before the request, so further taps on it cannot send another
			// follow; the unfollow branch does the same with its own button.
			attentionButton.setEnabled(false);
			dataHelper.updateItems(new FollowCallback2(this), taskArgs);
			break;
		case R.id.cancel_attention:
			cancelAttentionButton.setEnabled(false);
			dataHelper.deleteItems(new UnfollowCallback(this), taskArgs);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent back = new Intent();
            Bundle extras = new Bundle();
            extras.putBoolean("status_follow", followed);
            extras.putString("KEY_HIS_WEIBO_ID", weiboId);
            back.putExtras(extras);
            // setResult comes before finish so the caller's onActivityResult receives
            // status_follow and KEY_HIS_WEIBO_ID. The back event is then consumed and a
            // right-slide transition plays.
            setResult(Activity.RESULT_OK, back);
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            result = true;
		} else {
            result = super.onKeyDown(keyCode, event);
		}
        return result;
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		weifoodTemp = (SettingsEntity) savedInstanceState.getSerializable(hisWeifoodEntityKey);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(hisWeifoodEntityKey, weifoodTemp);
	}
}
