/*
 * Abstract base that lists a user's photos three per row, with the user id taken from the subclass
 * through resolveUserId. onCreate works out the column width, builds the loader, adapter and
 * footer, and calls loadData. loadData creates the photo service and requests the first page
 * through loadNextPage. More pages are requested from onScroll while currentPage is below
 * totalPages and no load is running. Image callbacks decode a "position,slot" URL, where the slot
 * picks one of three image views in the row. When scrolling stops, the image queue is cleared and
 * the visible rows are rebound.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rentedor.framework.cache.ImageLoader;
import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.cache.LoadCallback;
import com.rentedor.framework.util.Logger;
import com.rentedor.framework.util.MyApplication;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.framework.util.ToastUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.UserPhotoService;
import com.rentedor.vfood.api3.UserSession;

import java.util.ArrayList;

abstract public class UserPhotoActivity extends Activity implements AbsListView.OnScrollListener, LoadCallback {
	/**
	 * 数据对象
	 */
	ArrayList photos;
	/**
	 * 列表对象
	 */
	ListView listView;
	/**
	 * 列表适配器
	 */
	ItemListActivity adapter;
	/**
	 * 加载数据api
	 */
	UserPhotoService photoApi;
	/**
	 * 图片加载器
	 */
	ImageLoader requestQueue;
	/**
	 * 加载更多提示
	 */
	View footerView;
	/**
	 * 暂无数据提示
	 */
	TextView emptyView;
	/**
	 * 渲染器
	 */
	LayoutInflater inflater;
	/**
	 * 用户id
	 */
	String userId;
	/**
	 * 当前页码
	 */
	int currentPage = 0;
	/**
	 * 总页数
	 */
	int totalPages = 0;
	/**
	 * 默认图片
	 */
	Bitmap defaultBitmap;
	/**
	 * 是否正在滚动
	 */
	boolean scrolling;
	/**
	 * 列宽
	 */
	int columnWidth;
	/**
	 * 正在加载分页数据
	 */
	boolean loading;
	/**
	 * 相框
	 */
	Bitmap frameBitmap;

	/**
	 * 由子类返回具体的用户ID
	 * @param savedInstanceState
	 * @return
	 */
	protected abstract String resolveUserId(Bundle savedInstanceState);
	protected void loadData() {
		// The service is created before the network check, so onDestroy's cancelAll has an object
		// even when offline.
		photoApi = new UserPhotoService();
		if (SystemUtil.isNetworkAvailable()) {
			loadNextPage();
		} else {
			ToastUtil.showShort(MyApplication.a().getString(
					R.string.comm_no_internet));
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.INVISIBLE);
			emptyView.setText(MyApplication.a().getString(
					R.string.comm_no_internet));
		}
	}

	/**
	 * 加载图片成功
	 */
	@Override
	public final void onSuccess(ImageRequest request) {
		String url = request.getUrl();
		String[] urls = url.split(",");
		// "5,middle" targets row 5 and its second image view; a slot other than the three names
		// sets nothing.
		int pos = Integer.valueOf(urls[0]);
		if(pos < listView.getFirstVisiblePosition() - listView.getHeaderViewsCount()
				|| pos > listView.getLastVisiblePosition() - listView.getHeaderViewsCount()){
            //当前客户端可见区域以外的图片，不执行该方法
            return;
        }
		View convertView = listView.getChildAt(pos - listView.getFirstVisiblePosition()
				+ listView.getHeaderViewsCount());
		switch (urls[1]) {
		case "left":
			ImageView imgv1 = (ImageView) convertView.findViewById(R.id.imgv_1);
			imgv1.setImageBitmap(request.getBitmap());
			break;
		case "middle":
			ImageView imgv2 = (ImageView) convertView.findViewById(R.id.imgv_2);
			imgv2.setImageBitmap(request.getBitmap());
			break;
		case "right":
			ImageView imgv3 = (ImageView) convertView.findViewById(R.id.imgv_3);
			imgv3.setImageBitmap(request.getBitmap());
			break;
		}
	}
	
	/**
	 * 加载下一页
	 */
	protected final void loadNextPage() {
		loading = true;
		// Requests the page after currentPage, which starts at 0, so the first call asks for page
		// 1. currentPage itself is not advanced here.
		photoApi.getUserPhoto(UserSession.getGuid(), userId, currentPage + 1, new UserPhotoLoadCallback(this));
	}
	/**
	 * 加载图片失败
	 */
	@Override
	public final void onFailure(ImageRequest request) {
		
	}
	
	/**
	 * 获取空内容提示文字
	 * @return
	 */
	protected final String getEmptyText() {
		// The text is chosen by comparing the session's weibo id with userId: one text when the
		// album is the viewer's own, another for someone else's.
		return UserSession.getWeiboId().equals(userId) ? "你的相册目前没有照片" : "ta的相册目前没有照片";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_photo);
		userId = resolveUserId(savedInstanceState);
		//渲染器
		inflater = getLayoutInflater();
		//设置宽度
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		WindowManager wm = getWindowManager();
		wm.getDefaultDisplay().getMetrics(metrics);
		int widthPixels = metrics.widthPixels;
		int paddingSize = (int) (getResources().getDimensionPixelSize(R.dimen.user_photo_gap));
		// Three columns share the width with four gaps, one at each edge and two between: 1080 px
		// with a 12 px gap gives (1080 - 48) / 3 = 344.
		columnWidth = (widthPixels - paddingSize * 4) / 3;
		//图片加载器接口
		requestQueue = new ImageLoader(this, 5);
		//初始化列表
		photos = new ArrayList();
		//设置列表适配器
		adapter = new ItemListActivity(this);
		listView = (ListView) findViewById(R.id.photo_list);
		footerView = inflater.inflate(R.layout.footer_more_data, null);
		emptyView = (TextView) findViewById(R.id.tv_nodata);
		try {
			frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.frame_photo);
			defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_pic);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		// The footer is not selectable and goes in before the adapter is set.
		listView.addFooterView(footerView, null, false);
		//加载数据
		loadData();
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		photoApi.cancelAll();
		requestQueue.release();
		footerView.setVisibility(View.GONE);
		if (frameBitmap != null) {
			frameBitmap.recycle();
		}
		if (defaultBitmap != null) {
			defaultBitmap.recycle();
		}
	}

	/**
	 * 分页加载
	 */
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		int lastVisiblePosition = view.getLastVisiblePosition();
		// photos.size()/3-1 is the index of the last full row: 30 or 31 photos both give row 9.
		// Reaching it while pages remain asks for the next page.
		if (!loading && currentPage < totalPages && lastVisiblePosition >= photos.size()/3-1 && SystemUtil.isNetworkAvailable()) {
			Logger.d("分页加载");
			// When the footer is missing it is added back and the adapter reset, and setSelection
			// keeps the first visible row in place.
			if (listView.getFooterViewsCount() == 0) {
				listView.addFooterView(footerView, null, false);
				listView.setAdapter(adapter);
				//保留第一位置
				listView.setSelection(firstVisibleItem);
			}
			loadNextPage();
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		boolean scroilling = false;
		switch (scrollState) {
		case 0:
			scroilling = false;
			break;
        case 1:
		case 2:
        	scroilling = true;
			break;
		default:
			return;
		}
		if (scrolling != scroilling) {
			//滚动停止，加载数据
			if (!scroilling) {
				// The loader's queue is cleared before the adapter rebinds the rows now on screen.
				requestQueue.clearQueue();
				adapter.notifyDataSetChanged();
			}
		}
		scrolling = scroilling;
	}
}
