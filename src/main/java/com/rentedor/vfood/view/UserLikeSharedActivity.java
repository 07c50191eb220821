/*
 * Abstract base for a paged list of shared dish items for a target id that a subclass supplies
 * through resolveTargetId. onCreate builds the list, footer, image loader and default bitmaps,
 * loads page 1, and registers SharedCommentReceiver for three broadcast actions; onDestroy
 * unregisters it. Further pages are requested from onScroll, with loadState blocking new requests
 * while it is 0 or 2 and the page number derived from the adapter count at 10 items per page.
 * Image callbacks decode a "type,position" URL and touch only visible rows of type "shared".
 * Scroll state changes drive the adapter's pause-images flag.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rentedor.framework.cache.ImageLoader;
import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.cache.LoadCallback;
import com.rentedor.framework.util.Logger;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.ItemPageLoader;
import com.rentedor.vfood.api3.UserSession;
import com.rentedor.vfood.entity.SharedItem;

import java.util.ArrayList;
import java.util.List;

abstract public class UserLikeSharedActivity extends Activity implements AbsListView.OnScrollListener, LoadCallback {
	/**
	 * 列表对象
	 */
	ListView listView;
	/**
	 * 列表适配器
	 */
	SharedListAdapter2 adapter;
	/**
	 * 分享列表数据
	 */
	List<SharedItem> sharedList;
	/**
	 * 总条数
	 */
	int total;
	/**
	 * 每页显示条数
	 */
	private int pageSize = 10;
	/**
	 * 请求图片
	 */
	ImageLoader requestQueue;
	/**
	 * 正在加载分页数据
	 */
	boolean loading;
	/**
	 * 底部刷新视图
	 */
	LinearLayout footerView;
	/**
	 * Toast提示
	 */
	ConfirmDialog toaster;
	/**
	 * 默认图片
	 */
	Bitmap defaultVerticalBitmap;
	/**
	 * 默认图片
	 */
	Bitmap defaultHorizontalBitmap;
	/**
	 * 分页加载状态，0为正在加载
	 */
	int loadState = 1;
	/**
	 * 暂无数据提示
	 */
	TextView emptyView;
	
	/**
	 * 页面间消息接收者
	 */
	private SharedCommentReceiver receiver;
	
	/**
	 * api3分页对象
	 */
	private ItemPageLoader sharedListApi;
	LinearLayout.LayoutParams layoutParams;

	/**
	 * 分页加载图片成功
	 */
	@Override
	public final void onSuccess(ImageRequest request) {
		// The URL here is a "type,position" pair rather than an address: "shared,4" gives type
		// "shared" and row 4. An empty URL is ignored.
		String url = request.getUrl();
		if(TextUtils.isEmpty(url)){
			return;
		}
		String[] urlInfo = url.split(",");
		int pos = Integer.valueOf(urlInfo[1]);
		if(pos < listView.getFirstVisiblePosition() - listView.getHeaderViewsCount()
				|| pos > listView.getLastVisiblePosition() - listView.getHeaderViewsCount()){
            //当前客户端可见区域以外的图片，不执行该方法
            return;
        }
		View convertView = listView.getChildAt(pos - listView.getFirstVisiblePosition()
				+ listView.getHeaderViewsCount());
		String type = urlInfo[0];
		//菜品图
		if ("shared".equals(type)) {
			Bitmap bitmap = request.getBitmap();
			// On a null bitmap the row keeps its loading label.
			if(bitmap == null){
					return;
			}
			ImageView imgvSharedPic = (ImageView) convertView.findViewById(R.id.img_shared_pic);
			imgvSharedPic.setImageBitmap(bitmap);
			// The loading label is hidden once the picture is set.
			convertView.findViewById(R.id.shared_img_loading).setVisibility(View.GONE);
		}
	}
	
	//获取屏幕的宽
	final int getScreenWidth(){
		// Fills the resource display metrics from the default display and returns the width in
		// pixels.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		WindowManager wm = getWindowManager();
		wm.getDefaultDisplay().getMetrics(metrics);
		int screenWidth = metrics.widthPixels;
		return screenWidth;
	}

	/**
	 * 分页加载图片失败
	 */
	@Override
	public final void onFailure(ImageRequest request) {
		// Decodes the same "type,position" pair as onSuccess and also skips rows off screen.
		String url = request.getUrl();
		if(TextUtils.isEmpty(url)){
			return;
		}
		String[] urlInfo =url.split(",");
		int pos = Integer.valueOf(urlInfo[1]);
		if(pos < listView.getFirstVisiblePosition() - listView.getHeaderViewsCount()
				|| pos > listView.getLastVisiblePosition() - listView.getHeaderViewsCount()){
			//当前客户端可见区域以外的图片，不执行该方法
			return;
		}
		View convertView = listView.getChildAt(pos - listView.getFirstVisiblePosition()
				+ listView.getHeaderViewsCount());
		String type = urlInfo[0];
		if ("shared".equals(type)) {
			TextView textLoading = (TextView) convertView.findViewById(R.id.shared_img_loading);
			// On failure the loading label stays visible and its text changes to the failure
			// message.
			textLoading.setText("加载失败");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shared);
		//图片加载器接口
		requestQueue = new ImageLoader(this, 2);
		//Toast提示
		toaster = new ConfirmDialog(this);
		//初始化列表
		sharedList = new ArrayList();
		sharedListApi= new ItemPageLoader();
		//列表初始化
		listView = (ListView) findViewById(R.id.list_shared);
		adapter = new SharedListAdapter2(this);
		footerView = (LinearLayout) getLayoutInflater().inflate(
				R.layout.loading_add_data, null);
		// The footer is in place before the adapter is set, so the loading row follows the first
		// page.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		emptyView = (TextView) findViewById(R.id.txt_empty);
		receiver = new SharedCommentReceiver(this);
		//默认图片
		try {
			defaultVerticalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.home_def_img_vertical);
			defaultHorizontalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.home_def_img_horizontal);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		//加载数据
		targetId = resolveTargetId(savedInstanceState);
		loadPage(1, true);
		//接受消息广播
		IntentFilter filter = new IntentFilter();
		filter.addAction(CommentDetailActivity.commentLikeBroadcast);
		filter.addAction("storeDetailActivity");
		filter.addAction("userLikeListActivity");
		// The receiver is registered here and unregistered in onDestroy, which keeps the two calls
		// paired over the activity's life.
		registerReceiver(receiver, filter);
	}
	
	/**
	 * 目标ID
	 */
	protected String targetId;
	/**
	 * 获取目标ID
	 * @param savedInstanceState
	 * @return
	 */
	protected abstract String resolveTargetId(Bundle savedInstanceState);
	/**
	 * 获取该页面的目标ID
	 * @return
	 */
	protected abstract String getTargetId();
	/**
	 * 加载某页的菜品分享
	 * @param page
	 */
	private void loadPage(int page, boolean force) {
		// With no network the list is hidden and the empty text shown. This holds for any page,
		// including one requested while scrolling.
		if (SystemUtil.isNetworkAvailable()) {
			sharedListApi.loadFiltered(new SharedListCallback(this, force), UserSession.getGuid(), 
					targetId, page, pageSize, 1);
		} else {
			toaster.show(getResources().getString(
					R.string.comm_no_internet));
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setText("数据加载失败");
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		requestQueue.release();
		footerView.setVisibility(View.GONE);
		unregisterReceiver(receiver);
		if(defaultHorizontalBitmap != null && !defaultHorizontalBitmap.isRecycled()){
				defaultHorizontalBitmap.recycle();
		}
		if(defaultVerticalBitmap != null &&  !defaultVerticalBitmap.isRecycled()){
				defaultVerticalBitmap.recycle();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Paging is considered only while fewer items are shown than the server total in total.
		if (adapter.getCount() < total) {
			// 显示总数小于实际总数
			if (firstVisibleItem + visibleItemCount >= totalItemCount && loadState != 0 && loadState != 2) {
				// 设置为正在加载
				loadState = 0;
				// 加载更多，添加一个加载符
				if (listView.getFooterViewsCount() > 0) {
					// The footer is removed before being added again, leaving exactly one footer
					// at the end.
					listView.removeFooterView(footerView);
				}
				listView.addFooterView(footerView);

				// 获取数据
				int pageNum = (adapter.getCount() / pageSize) + 1; // 计算分页
				Logger.d("page" + pageNum);
				loadPage(pageNum, false);
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		boolean scrolling = false;
		switch (scrollState) {
		case SCROLL_STATE_FLING:
			// A fling counts as scrolling only when SDK_INT is above 7. On older versions flings
			// leave images unpaused.
			if (Build.VERSION.SDK_INT > 7) {
				scrolling = true;
			}
			break;
		case SCROLL_STATE_TOUCH_SCROLL:
			scrolling = true;
			break;
		case SCROLL_STATE_IDLE:
			scrolling = false;
			break;
		default:
			return;
		}

		// The adapter holds the pause flag. It is refreshed only when images go from paused to
		// unpaused, so visible rows load their pictures after scrolling ends.
		if (adapter.getPauseImages() != scrolling) {
			//滚动停止，处理队列
			if (!scrolling) {
				adapter.notifyDataSetChanged();
			}
		}
		adapter.setPauseImages(scrolling);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
