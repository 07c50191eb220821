/*
 * Searches for friends on the server using the "query_content" extra, paging 50 results per
 * request through KeyedDataLoader.update. It uses the same header and footer scheme as the friend
 * list: the header shows first-page progress or prompts, and the footer handles loading more.
 * FriendListCallback2, RetryOnClickListener and LoadMoreOnClickListener drive the activity through
 * the static finishLoading, showLoadResult, showLoadFailure and loadNextPage helpers. The loading
 * flag, currentPage and totalPages decide in onScroll whether another request may start.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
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

// 我的好友查询结果
public class MyFriendSearchResultActivity extends Activity implements
		OnScrollListener, LoadCallback, InviteListener {

	// 图片处理
	private ImageLoader imageLoader;
	// 数据请求
	KeyedDataLoader friendApi;

	// UI
	ListView resultList; // 查询结果列表
	ProgressBar headerProgress, footerProgress;
	TextView headerPrompt, footerPrompt;
	/**
	 * Both are inflated from the same layout; header clicks retry the first page and footer clicks
	 * load the next one.
	 */
	View footerView, headerView;
	boolean loading;
	// 适配器
	MyFriendAdapter friendAdapter;

	// 分页
	int totalPages, currentPage;
	/**
	 * Handed to friendAdapter.setItems in onCreate; its size drives the helpers and onScroll.
	 */
	ArrayList friends;

	// 查询内容
	private String queryContent = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myfriend_search_result);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Without the extra, queryContent stays "", and that empty string is still sent as the
			// fifth request parameter.
			if (bundle.containsKey("query_content"))
				queryContent = bundle.getString("query_content");
		}
		Logger.d("QueryContent = " + queryContent);

		// 数据处理
		friendApi = new KeyedDataLoader();
		// 图片处理
		imageLoader = new ImageLoader(this, 5);
		// 适配器
		friendAdapter = new MyFriendAdapter(this, imageLoader, this);
		friends = new ArrayList();

		resultList = (ListView) findViewById(R.id.mf_friendslistView);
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
		headerView.setOnClickListener(new RetryOnClickListener(this));
		footerView.setOnClickListener(new LoadMoreOnClickListener(this));
		friendAdapter.setItems(friends);
		// The header goes in before setAdapter and is not selectable.
		resultList.addHeaderView(headerView, null, false);
		resultList.setAdapter(friendAdapter);
		resultList.setOnScrollListener(this);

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

		// Both counters are zeroed so that onScroll cannot start a load-more before the first
		// response is handled.
		currentPage = 0;
		totalPages = 0;
		// 请求服务器数据
		loading = true;
		// Parameter order is page number, page size "50", user guid, the fixed "2000" and then the
		// query text. loadPage builds the same array.
		String[] params = new String[] {
				String.valueOf(currentPage + 1), String.valueOf(50),
				UserSession.getGuid(), String.valueOf(2000), queryContent };
		Logger.d("分页" + (currentPage + 1));
		// The callback flag is true here and from loadNextPage, and false from onScroll.
		friendApi.update(new FriendListCallback2(this, true), params);
	}

	/**
	 * 分页加载好友
	 */
	private void loadPage(boolean nv) {
		// Skipped while currentPage is 0; with currentPage 1 it asks for page "2".
		if (currentPage > 0) {
			// 请求服务器数据
			loading = true;
			String[] params = new String[] {
					String.valueOf(currentPage + 1), String.valueOf(50),
					UserSession.getGuid(), String.valueOf(2000),
					queryContent };
			Logger.d("分页" + (currentPage + 1));
			friendApi
					.update(new FriendListCallback2(this, nv), params);
		}
	}

	// 请求结束
	static void finishLoading(MyFriendSearchResultActivity activity) {
		// Clearing the flag lets the next scroll past the end request more.
		activity.loading = false;
	}

	// 加载成功后刷新顶部/底部布局
	static void showLoadResult(MyFriendSearchResultActivity activity) {
		// With no results the header stays with its spinner hidden and a prompt. With results,
		// only the header is removed and the footer is left as it is.
		if (activity.friends.isEmpty()) {
			if (activity.footerView.getVisibility() != View.GONE) {
				activity.footerView.setVisibility(View.GONE);
			}
			if (activity.headerView.getVisibility() != View.VISIBLE) {
				activity.headerView.setVisibility(View.VISIBLE);
			}
			activity.headerProgress.setVisibility(View.INVISIBLE);
			activity.headerPrompt.setText("\u6ca1\u6709\u7b26\u5408\u6761\u4ef6\u7684\u7ed3\u679c");
		} else if (activity.resultList.getHeaderViewsCount() != 0) {
			activity.resultList.removeHeaderView(activity.headerView);
		}
	}

	// 加载失败后刷新顶部/底部布局
	static void showLoadFailure(MyFriendSearchResultActivity activity) {
		// With an empty list the header prompt invites a retry through RetryOnClickListener.
		// Otherwise the footer is shown with its spinner stopped, and tapping it asks for the next
		// page again.
		if (activity.friends.isEmpty()) {
			if (activity.footerView.getVisibility() != View.GONE) {
				activity.footerView.setVisibility(View.GONE);
			}
			if (activity.headerView.getVisibility() != View.VISIBLE) {
				activity.headerView.setVisibility(View.VISIBLE);
			}
			activity.headerProgress.setVisibility(View.INVISIBLE);
			activity.headerPrompt.setText("\u91cd\u65b0\u641c\u7d22");
		} else {
			if (activity.headerView.getVisibility() != View.GONE) {
				activity.headerView.setVisibility(View.GONE);
			}
			if (activity.footerView.getVisibility() != View.VISIBLE) {
				activity.footerView.setVisibility(View.VISIBLE);
			}
			activity.footerProgress.setVisibility(View.INVISIBLE);
			activity.footerPrompt.setText("\u66f4\u591a");
		}
	}

	// 加载下一页
	static void loadNextPage(MyFriendSearchResultActivity activity) {
		// Passes true to FriendListCallback2, matching loadFirstPage.
		activity.loadPage(true);
	}

	// 邀请好友回调
	@Override
	public final void onInvite(int weiboType, final FriendEntity friend) {
		// 确认对话框
		ConfirmDialog confirmDialog = new ConfirmDialog(this);
		// The confirm listener gets the activity and weiboType; DialogDismissListener gets the
		// activity.
		confirmDialog.create("\u9080\u8bf7\u597d\u53cb", "发送微博私信邀请?", "\u786e\u5b9a",
				"\u53d6\u6d88", new InviteConfirmListener(this, weiboType),
				new DialogDismissListener(this), null).show();
	}

	// 图片解析成功回调
	@Override
	public final void onSuccess(ImageRequest request) {
		// The URL is the row position in decimal text, and only positions inside the visible
		// range, shifted by the header count, are updated.
		final int position = Integer.valueOf(request.getUrl());
		if (position >= (resultList.getFirstVisiblePosition() - resultList
				.getHeaderViewsCount())
				&& position <= (resultList.getLastVisiblePosition() - resultList
						.getHeaderViewsCount())) {
			// For example, 1 header with first visible 4 puts position 6 at child 6 - 4 + 1 = 3.
			final int index = position - resultList.getFirstVisiblePosition()
					+ resultList.getHeaderViewsCount();
			View convertView = resultList.getChildAt(index);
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
		imageLoader.release();
		// Cancels requests that were started by loadFirstPage or loadPage.
		friendApi.cancelAll();
		footerView.setVisibility(View.GONE);
		headerView.setVisibility(View.GONE);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// A page is requested only when more pages remain, the last visible row has reached the
		// end of friends, and no request is running.
		if (currentPage < totalPages) {
			if ((view.getLastVisiblePosition() >= (friends.size() - 1))
					&& !loading) {
				// 添加点击脚布局
				if (resultList.getFooterViewsCount() == 0) {
					// Setting the adapter again after adding the footer resets the scroll, so
					// setSelection returns to the first visible item.
					resultList.addFooterView(footerView, null, false);
					resultList.setAdapter(friendAdapter);
					resultList.setSelection(firstVisibleItem);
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
			// After the last page the footer is removed and the list redrawn.
			if (resultList.getFooterViewsCount() > 0) {
				resultList.removeFooterView(footerView);
				friendAdapter.notifyDataSetChanged();
			}
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Touch scroll falls through to fling, so both set true. Only the change back to idle
		// triggers notifyDataSetChanged.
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
