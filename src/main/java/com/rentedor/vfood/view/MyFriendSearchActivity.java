/*
 * Searches locally through a friend list passed in the "local_friend_lst" extra, and finishes at
 * once when that extra is missing or empty. Friends already invited are given state 1, and the
 * adapter receives a shallow clone of the list. Text changes go to SearchTextWatcher, a footer tap
 * goes to SearchSubmitClickListener, and a delayed message to SearchKeyboardHandler follows
 * creation. An invite goes through a confirm dialog whose listener receives the chosen friend and
 * weiboType.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.rentedor.framework.cache.ImageLoader;
import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.cache.LoadCallback;
import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.KeyedDataLoader;
import com.rentedor.vfood.entity.FriendEntity;

import java.util.ArrayList;

// 我的好友查询
public class MyFriendSearchActivity extends Activity implements
		OnScrollListener, LoadCallback, InviteListener {

	// 图片处理
	private ImageLoader imageLoader;
	// 数据请求
	KeyedDataLoader friendApi;

	// UI
	EditText searchInput; // 查询框
	/**
	 * Closes the screen through SearchCloseClickListener.
	 */
	private Button cancelButton; // "取消"按钮
	private ImageButton clearButton; // 清空按钮
	ListView resultList; // 查询结果列表
	/**
	 * Not selectable; its click runs SearchSubmitClickListener.
	 */
	private View footerView; // 底部布局

	// 适配器
	MyFriendSearchAdapter searchAdapter;
	/**
	 * Fetched in onCreate after the keyboard message is scheduled but before that message is
	 * delivered.
	 */
	InputMethodManager inputMethodManager; // 软键盘管理器

	// 好友
	ArrayList<FriendEntity> localFriends;

	// 消息处理
	private Handler handler = new SearchKeyboardHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The keyboard starts hidden, and the window resizes instead of panning when the keyboard
		// opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setContentView(R.layout.myfriend_search);

		// 本地好友
		Bundle extras = getIntent().getExtras();
		boolean loadSuccess = false;
		// getSerializable is cast to ArrayList, so a value of another type would throw
		// ClassCastException.
		if (extras != null && extras.containsKey("local_friend_lst")) {
			localFriends = (ArrayList) extras.getSerializable(
					"local_friend_lst");
			if (!localFriends.isEmpty()) {
				for (FriendEntity friend : (ArrayList<FriendEntity>) localFriends) {
					// Invited friends are set to state 1 before any row is bound.
					if (friend.isInvited()) {
						friend.setState(1);
					}
				}
				loadSuccess = true;
			}
		}
		// finish() returns before friendApi, imageLoader and the views are set, which is why
		// onDestroy checks imageLoader for null.
		if (!loadSuccess) {
			finish();
			return;
		}

		// 数据处理
		friendApi = new KeyedDataLoader();
		// 图片处理
		imageLoader = new ImageLoader(this, 5);
		// 适配器
		searchAdapter = new MyFriendSearchAdapter(this, this, imageLoader, this);
		// ArrayList.clone copies only the list, so the adapter and localFriends share the same
		// FriendEntity objects, including the state changes made above.
		searchAdapter.setItems((ArrayList) localFriends.clone());

		cancelButton = (Button) findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(new SearchCloseClickListener(this));
		searchInput = (EditText) findViewById(R.id.edt_search);
		searchInput.requestFocus();
		clearButton = (ImageButton) findViewById(R.id.img_clear);
		clearButton.setOnClickListener(new SearchClearClickListener(this));
		// 查询结果列表
		resultList = (ListView) findViewById(R.id.listView);
		// 更多数据
		footerView = getLayoutInflater().inflate(
				R.layout.myfriend_search_footer, null);
		footerView.setOnClickListener(new SearchSubmitClickListener(this));
		// 列表适配
		resultList.setOnScrollListener(this);
		// The footer is added before setAdapter and is not selectable.
		resultList.addFooterView(footerView, null, false);
		resultList.setAdapter(searchAdapter);
		// 键盘管理器
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		// 显示软键盘
		searchInput.requestFocus(); // 让查询框获得焦点
		// Message 0 reaches SearchKeyboardHandler 300 ms later on the main thread, after focus has
		// been requested.
		handler.sendEmptyMessageDelayed(0, 300);
		// 查找框监听
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
	}

	// 邀请好友回调
	@Override
	public final void onInvite(int weiboType, final FriendEntity friend) {
		// 确认对话框
		ConfirmDialog confirmDialog = new ConfirmDialog(this);
		confirmDialog.create("\u9080\u8bf7\u597d\u53cb", "发送微博私信邀请?", "\u786e\u5b9a",
				"\u53d6\u6d88", new SearchFriendConfirmListener(this, friend,
						weiboType), new SearchFriendCancelListener(this), null).show();
	}

	// 图片解析成功回调
	@Override
	public final void onSuccess(ImageRequest request) {
		// The URL carries the row position. Unlike the paged lists, this rebinds the whole adapter
		// when the position is on screen instead of patching one row.
		final int position = Integer.valueOf(request.getUrl());
		if (position >= (resultList.getFirstVisiblePosition() - resultList
				.getHeaderViewsCount())
				&& position <= (resultList.getLastVisiblePosition() - resultList
						.getHeaderViewsCount())) {
			searchAdapter.notifyDataSetChanged();
		}
	}

	// 图片解析失败回调
	@Override
	public final void onFailure(ImageRequest request) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only happens when onCreate finished early for lack of local friends.
		if (imageLoader == null) {
			// 没有本地好友时未初始化就已关闭
			return;
		}
		imageLoader.release();
		friendApi.cancelAll();
		footerView.setVisibility(View.GONE);
	}

	/**
	 * Nothing is paged here, so scrolling needs no handling.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Same adapter flag logic as in the paged lists: true while touch-scrolling or flinging,
		// with a redraw only when it returns to false.
		boolean nv = false;
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			nv = false;
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: {
			int sdkVersion = Build.VERSION.SDK_INT;
		}
		case OnScrollListener.SCROLL_STATE_FLING:
			nv = true;
			break;
		default:
			return;
		}
		if ((searchAdapter.isLoading() != nv) && (nv == false))
			searchAdapter.notifyDataSetChanged();
		searchAdapter.setLoading(nv);
	}

}
