/*
 * Pages through the posts of the user given by weiboId into an adapter-backed list. onCreate
 * restores weiboId and profileUrl, builds two image loaders, the dialogs and the list with its
 * footer. It then requests page 1 through cacheApi with a HisWeiboCallback when online, or shows
 * the no-internet view otherwise. onScroll requests page + 1 once the end is visible, page is
 * below totalPages, no footer is attached and loadingMore is false. page, totalPages, loadingMore
 * and weibos are package-visible for the callbacks. onScrollStateChanged clears both image queues
 * while scrolling and refreshes the list when it stops.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rentedor.framework.cache.ImageLoader;
import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.util.ImageViewerDialog;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.CacheBridge;
import com.rentedor.vfood.api3.UserSession;

import java.util.ArrayList;

public class HisWeiboActivity extends Activity implements AbsListView.OnScrollListener
{
	/** 当前页 **/
	int page;
  /** 总页数 **/
	int totalPages;
  /** 是否正在加载 **/
	boolean loadingMore;
  /** 列表内容 **/
	ArrayList weibos;
  /** 列表的adapter **/
	HisWeiboAdapter adapter;
	ConfirmDialog toaster;
	/** 上下文 **/
	private Context context;
	private CacheBridge cacheApi;	
	/** 标题 **/
	private TextView title;
  /**微博列表**/
	ListView listView;
  /**列表的footer**/
	LinearLayout footerLayout;
  /**footer中的progressbar**/
	private LinearLayout progressLayout;
  /**没有数据时的view**/
	LinearLayout noDataLayout;
  /**没有数据时的text view**/
	TextView noDataText;
	private String weiboId;
	String profileUrl;
	ImageLoader refreshLoader;
	ImageLoader moreLoader;
	/** 默认头像 **/
	Bitmap defaultAvatar;
	ImageViewerDialog imageViewer;
	/** 是否正在滑动 **/
	boolean isScrolling;

	/**
	 * 读取指定页的数据
	 * 
	 * @param pageNo: 页数
	 */
	private void loadPage(int pageNo)
	{
		// Parameters go in this order: session guid, weibo id, page number, then 10.
		String[] params = new String[]{UserSession.getGuid(),
				weiboId, String.valueOf(pageNo), String.valueOf(10)};
		cacheApi.load(new HisWeiboCallback(this), params);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// page and totalPages start at 0, so the first request is page 1 and onScroll stays idle
		// until a result sets totalPages.
		page = 0;
		totalPages = 0;
		loadingMore = false;
		isScrolling = false;
		setContentView(R.layout.his_weibo_list);
		// Saved state is read before the intent; both use the keys weiboId and profile_url, unlike
		// the weibo_id key of the other his-pages.
		if (savedInstanceState != null)
		{
			weiboId = savedInstanceState.getString("weiboId");
			profileUrl = savedInstanceState.getString("profile_url");
		}
		else if (getIntent().getExtras() != null)
		{
			weiboId = getIntent().getExtras().getString("weiboId");
			profileUrl = getIntent().getExtras().getString("profile_url");
		}
		context = this;
		cacheApi = new CacheBridge();
		weibos = new ArrayList();
		refreshLoader = new ImageLoader (new HisWeiboImageLoadCallback(this), 1);
		moreLoader = 	new ImageLoader (new HisWeiboUploadImageCallback(this), 3);
		toaster = new ConfirmDialog(context);
		imageViewer = new ImageViewerDialog(HisWeiboActivity.this);
		defaultAvatar = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_img_75_75);
		title = (TextView)findViewById(R.id.comm_txt_title);
		// weiboId must be set by one of the two sources above; with neither it stays null and
		// equals throws.
		if (weiboId.equals(UserSession.getWeiboId()))
		{
			title.setText("我的微博");
		}
		else
		{
			title.setText("Ta的微博");
		}
		noDataLayout = (LinearLayout)this.findViewById(R.id.layout_no_data);
		noDataText = (TextView)noDataLayout.findViewById(R.id.txt_no_data);
	  // 初始化列表
		listView = (ListView) findViewById(R.id.his_weibo_list);
		footerLayout = (LinearLayout)getLayoutInflater().inflate(R.layout.loading_add_data, null);
		progressLayout = (LinearLayout)footerLayout.findViewById(R.id.progress_bar_layout);
		// Added before setAdapter, as older ListView versions require; false keeps the footer from
		// being selectable.
		listView.addFooterView(footerLayout, null, false);
		adapter = new HisWeiboAdapter(this, this);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
	  // 初始化数据加载
		if (!SystemUtil.isNetworkAvailable())
		{
			// Offline, the list is hidden and the no-data layout shows the no-internet text; no
			// request is sent, and since totalPages stays 0, onScroll never sends one either.
			listView.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.VISIBLE);
			noDataText.setText(getString(R.string.comm_no_internet));
		}
		else
		{
			listView.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);
			loadPage(page + 1);
		}
		listView.setOnTouchListener(new HisWeiboTouchListener(this));
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if(defaultAvatar != null && !defaultAvatar.isRecycled())
		{
			defaultAvatar.recycle();
			defaultAvatar = null;
		}
	  // 释放未加载的图片
		moreLoader.release();
		imageViewer.reset();
		refreshLoader.release();
		cacheApi.cancelByCode(1);
		progressLayout.setVisibility(8);
		// The footer may already have been removed, so it is removed only while one is attached.
		if (listView.getFooterViewsCount() > 0)
		{
			listView.removeFooterView(footerLayout);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyevent)
	{
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			return true;
		}
		else
		{
			return super.onKeyDown(keyCode, keyevent);
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		com.a.a.a_2.a(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		com.a.a.a_2.b(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putString("weiboId", weiboId);
		outState.putString("profile_url", profileUrl);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount)
	{
	  // 滚动到底部且没有footer时加载下一页
		if(page < totalPages
				&& firstVisibleItem + visibleItemCount >= totalItemCount
				&& listView.getFooterViewsCount() == 0 && !loadingMore)
		{
			// The attached footer also marks a request in flight, because the footer-count test
			// blocks another load while it is there. On page 2 of 5, with the last row visible and
			// no footer, this adds it and loads page 3.
			listView.addFooterView(footerLayout);
			loadPage(page + 1);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		boolean newIsScrolling = false;
		switch (scrollState)
		{
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				// Touch scrolling counts as scrolling only when SDK_INT is above 7; on lower
				// versions only a fling does.
				if (Build.VERSION.SDK_INT > 7)
				{
					newIsScrolling = true;
				}
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				newIsScrolling = true;
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				newIsScrolling = false;
				break;
			default:
				// Any other state returns early and leaves isScrolling unchanged.
				return;
		}
		// 刷新列表显示
		if (isScrolling != newIsScrolling)
		{
			// Only the change from scrolling to idle refreshes the list; staying idle or starting
			// to scroll does not.
			if (!newIsScrolling)
			{
				adapter.notifyDataSetChanged();
			}
		}
		// 开始滑动，取消下载队列
		if (newIsScrolling)
		{
			// Each scrolling state drops the pending downloads in both loaders, so images for rows
			// already scrolled past are not fetched.
			refreshLoader.clearQueue();
			moreLoader.clearQueue();
		}
		isScrolling = newIsScrolling;
	}
}
