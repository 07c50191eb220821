/*
 * Shows the signed-in user's friends as a paged list, asking KeyedDataLoader for 50 entries per
 * page using the 1-based page number and the session guid. onCreate builds the list with a header
 * view for first-page progress and prompts and a footer view for loading more, then calls
 * loadFirstPage. FriendListCallback and the click listener classes receive the activity and drive
 * it through the static helpers finishLoading, showLoadResult, showLoadFailure and loadNextPage,
 * which read and write its package-private fields. The loading flag, currentPage and totalPages
 * together decide in onScroll whether another page request may start. Avatar loads report back
 * through onSuccess, which updates the matching visible row directly.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentedor.framework.cache.ImageLoader;
import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.cache.LoadCallback;
import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.util.Logger;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.KeyedDataLoader;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.entity.FriendEntity;

import java.util.ArrayList;

// 我的好友
public class MyFriendActivity extends Activity implements
		OnScrollListener, LoadCallback, InviteListener {

	// 图片处理
	private ImageLoader imageLoader;
	// 数据请求
	KeyedDataLoader friendApi;

	// 顶部按钮
	private ImageButton backButton;
	// 好友计数
	TextView friendCountView;
	ListView listView;
	// 适配器
	MyFriendAdapter friendAdapter;
	/**
	 * Both views are inflated from the same load-more layout: the header shows first-page progress
	 * or a prompt, and the footer shows load-more progress.
	 */
	View footerView, headerView;
	ProgressBar headerProgress, footerProgress;
	TextView headerPrompt, footerPrompt;

	// 分页
	int totalPages, currentPage;
	// 是否正在从服务器请求数据
	boolean loading;
	/**
	 * Passed to friendAdapter.setItems in onCreate; showLoadResult, showLoadFailure and onScroll
	 * all decide what to show from its size.
	 */
	ArrayList<FriendEntity> friends;

	// 本地搜索框
	View searchLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_friend);

		// 数据处理
		friendApi = new KeyedDataLoader();
		// 图片处理
		imageLoader = new ImageLoader(this, 5);
		// 适配器
		friendAdapter = new MyFriendAdapter(this, imageLoader, this);
		friends = new ArrayList();

		backButton = (ImageButton) findViewById(R.id.comm_btn_left);
		friendCountView = (TextView) findViewById(R.id.mf_friendCount);

		// 列表
		listView = (ListView) findViewById(R.id.mf_friendslistView);
		// 更多数据-底部
		footerView = getLayoutInflater().inflate(R.layout.footer_more_data,
				null);
		// 更多数据-顶部
		headerView = getLayoutInflater().inflate(R.layout.footer_more_data,
				null);
		// 顶部进度
		headerProgress = (ProgressBar) headerView
				.findViewById(R.id.progressbar);
		headerPrompt = (TextView) headerView.findViewById(R.id.tv_prompt);
		// 底部进度
		footerProgress = (ProgressBar) footerView
				.findViewById(R.id.progressbar);
		footerPrompt = (TextView) footerView.findViewById(R.id.tv_prompt);
		// Each listener gets the activity so it can call back into loadFirstPage or the static
		// helpers.
		headerView.setOnClickListener(new FriendRefreshClickListener(this));
		footerView.setOnClickListener(new FriendLoadMoreClickListener(this));
		backButton.setOnClickListener(new FriendMenuClickListener(this));

		// 本地搜索框
		searchLayout = findViewById(R.id.layout_search);
		searchLayout.setOnClickListener(new FriendSearchOpenClickListener(this));
		// The search bar stays hidden until showLoadResult or showLoadFailure runs with a
		// non-empty list.
		searchLayout.setVisibility(View.GONE);
		friendAdapter.setItems(friends);
		// The header is added before setAdapter, the order older ListView versions require, and is
		// passed as not selectable so tapping it reaches only its own click listener.
		listView.addHeaderView(headerView, null, false);
		listView.setAdapter(friendAdapter);
		listView.setOnScrollListener(this);

		// 加载好友
		loadFirstPage();
	}

	/**
	 * 加载第一页数据
	 */
	final void loadFirstPage() {
		// 加载进度
		if (headerView.getVisibility() != View.VISIBLE) {
			headerView.setVisibility(View.VISIBLE);
		}
		headerProgress.setVisibility(View.VISIBLE);
		headerPrompt.setText("\u6570\u636e\u52a0\u8f7d\u4e2d...");

		// Resetting both counters means onScroll sees currentPage < totalPages as false, so no
		// load-more can start until the callback has handled the first page.
		currentPage = 0;
		totalPages = 0;
		// 请求服务器数据
		loading = true;
		Logger.d("分页" + (currentPage + 1));
		// Request parameters are, in order, the page number as text ("1" here), the page size "50"
		// and the user guid. The callback flag is true here and from loadNextPage, and false from
		// onScroll.
		friendApi.query(new FriendListCallback(this, true), new String[] {
				String.valueOf(currentPage + 1), String.valueOf(50),
				UserSession.getGuid() });
	}

	/**
	 * 分页加载好友
	 */
	private void loadPage(boolean nv) {
		// Does nothing while currentPage is still 0, so only loadFirstPage can fetch page 1; with
		// currentPage 2 it requests page "3".
		if (currentPage > 0) {
			// 请求服务器数据
			loading = true;
			Logger.d("分页" + (currentPage + 1));
			friendApi.query(new FriendListCallback(this, nv), new String[] {
					String.valueOf(currentPage + 1), String.valueOf(50),
					UserSession.getGuid() });
		}
	}

	// 请求结束
	static void finishLoading(MyFriendActivity activity) {
		// Clearing the flag lets the next onScroll past the end start another request.
		activity.loading = false;
	}

	// 加载成功后刷新顶部/底部布局
	static void showLoadResult(MyFriendActivity activity) {
		// With no friends, the header is kept visible with its spinner hidden and a prompt, while
		// the footer and search bar are hidden.
		if (activity.friends.isEmpty()) {
			if (activity.footerView.getVisibility() != View.GONE) {
				activity.footerView.setVisibility(View.GONE);
			}
			if (activity.headerView.getVisibility() != View.VISIBLE) {
				activity.headerView.setVisibility(View.VISIBLE);
			}
			activity.headerProgress.setVisibility(View.INVISIBLE);
			activity.headerPrompt.setText("\u6682\u65e0\u6570\u636e");
			if (activity.searchLayout.getVisibility() != View.GONE) {
				activity.searchLayout.setVisibility(View.GONE);
			}
		} else {
			// Once removed, the header stays detached from the list, so later visibility changes
			// to headerView do not show it again.
			if (activity.listView.getHeaderViewsCount() != 0) {
				activity.listView.removeHeaderView(activity.headerView);
			}
			if (activity.searchLayout.getVisibility() != View.VISIBLE) {
				activity.searchLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	// 加载失败后刷新顶部/底部布局
	static void showLoadFailure(MyFriendActivity activity) {
		// With an empty list the failure prompt goes in the header, whose click listener reloads
		// page one. Otherwise the footer is shown with its spinner stopped, so tapping it can ask
		// for the same page again.
		if (activity.friends.isEmpty()) {
			if (activity.footerView.getVisibility() != View.GONE) {
				activity.footerView.setVisibility(View.GONE);
			}
			if (activity.headerView.getVisibility() != View.VISIBLE) {
				activity.headerView.setVisibility(View.VISIBLE);
			}
			activity.headerProgress.setVisibility(View.INVISIBLE);
			activity.headerPrompt.setText("\u70b9\u51fb\u91cd\u8bd5");
			if (activity.searchLayout.getVisibility() != View.GONE) {
				activity.searchLayout.setVisibility(View.GONE);
			}
		} else {
			if (activity.headerView.getVisibility() != View.GONE) {
				activity.headerView.setVisibility(View.GONE);
			}
			if (activity.footerView.getVisibility() != View.VISIBLE) {
				activity.footerView.setVisibility(View.VISIBLE);
			}
			activity.footerProgress.setVisibility(View.INVISIBLE);
			activity.footerPrompt.setText("\u66f4\u591a");
			if (activity.searchLayout.getVisibility() != View.VISIBLE) {
				activity.searchLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	// 加载下一页
	static void loadNextPage(MyFriendActivity activity) {
		// Passes true to FriendListCallback, as loadFirstPage does, whereas scroll-triggered loads
		// pass false.
		activity.loadPage(true);
	}

	// 邀请好友回调
	@Override
	public final void onInvite(int weiboType, final FriendEntity friend) {
		// 确认对话框
		ConfirmDialog confirmDialog = new ConfirmDialog(this);
		// The confirm listener receives the activity and weiboType; the cancel listener receives
		// only the activity.
		confirmDialog.create("\u9080\u8bf7\u597d\u53cb", "发送微博私信邀请?", "\u786e\u5b9a",
				"\u53d6\u6d88", new FriendInviteConfirmListener(this,
						weiboType), new FriendInviteCancelListener(this), null).show();
	}

	// 图片解析成功回调
	@Override
	public final void onSuccess(ImageRequest request) {
		// The request URL holds the row position as a decimal string; anything else makes
		// Integer.valueOf throw NumberFormatException.
		final int position = Integer.valueOf(request.getUrl());
		if (position >= (listView.getFirstVisiblePosition() - listView
				.getHeaderViewsCount())
				&& position <= (listView.getLastVisiblePosition() - listView
						.getHeaderViewsCount())) {
			// For example, with 1 header, first visible 3 and last visible 10, positions 2 to 9
			// are accepted, and position 5 maps to child 5 - 3 + 1 = 3. getChildAt counts only the
			// views currently on screen.
			final int index = position - listView.getFirstVisiblePosition()
					+ listView.getHeaderViewsCount();
			View convertView = listView.getChildAt(index);
			ImageView headImageView = (ImageView) convertView
					.findViewById(R.id.mf_item_head);
			headImageView.setImageBitmap(request.getBitmap());
		}
	}

	// 图片解析失败回调
	@Override
	public final void onFailure(ImageRequest request) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels requests still pending from loadFirstPage or loadPage, so their callbacks do not
		// drive views of a finished activity.
		imageLoader.release();
		friendApi.cancelAll();
		footerView.setVisibility(View.GONE);
		headerView.setVisibility(View.GONE);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// For example, currentPage 1 of 3 with 50 friends triggers once the last visible position
		// reaches 49 and no request is in flight.
		if (currentPage < totalPages) {
			if ((view.getLastVisiblePosition() >= (friends.size() - 1))
					&& !loading) {
				// 添加点击脚布局
				if (listView.getFooterViewsCount() == 0) {
					// Setting the adapter again puts the list back at the top, so setSelection
					// restores the first visible item.
					listView.addFooterView(footerView, null, false);
					listView.setAdapter(friendAdapter);
					listView.setSelection(firstVisibleItem);
				}
				if (footerView.getVisibility() != View.VISIBLE) {
					footerView.setVisibility(View.VISIBLE);
				}
				// 拉到最底部 加载更多数据
				if (SystemUtil.isNetworkAvailable()) {
					Logger.d("分页加载");
					loading = true;
					footerPrompt.setText("数据加载中...");
					footerProgress.setVisibility(View.VISIBLE);
					loadPage(false);
				} else {
					footerPrompt.setText("更多");
					footerProgress.setVisibility(View.INVISIBLE);
				}
			}
		} else {
			// When every page is loaded, the footer is detached and the adapter is told to redraw.
			if (listView.getFooterViewsCount() > 0) {
				listView.removeFooterView(footerView);
				friendAdapter.notifyDataSetChanged();
			}
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// TOUCH_SCROLL falls through to FLING, so nv is true while the list moves and false when
		// it is idle. Only the true-to-false change forces a redraw, before the adapter's flag is
		// updated.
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
		if ((friendAdapter.isLoading() != nv) && (nv == false))
			friendAdapter.notifyDataSetChanged();
		friendAdapter.setLoading(nv);
	}

}
