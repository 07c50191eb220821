/*
 * Shows a paged list of the users who liked one comment, whose id is read from the "comment_id"
 * intent extra or from saved state. onCreate sets up the list, footer, image loader and service,
 * then requests the first page when the network is up. From then on, onScroll asks for another
 * page whenever the list end is reached and fewer than totalCount users are loaded. The loading
 * flag, set in loadData and cleared through finishLoading, keeps requests from overlapping.
 * Portraits arrive through onSuccess and are placed only into rows still on screen. Rows are
 * rebound when scrolling stops.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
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
import com.rentedor.vfood.api.UserLikeListService;
import com.rentedor.vfood.entity.AddressEntity;
import com.rentedor.vfood.entity.SettingsEntity;
import com.rentedor.vfood.helper.PageJumper;

import java.util.ArrayList;

public class UserLikeListActivity extends Activity implements AbsListView.OnScrollListener, LoadCallback {
	
	private TextView promptText;
	/**
	 * 评论ID
	 */
	private String commentId;
	/**
	 * 列表对象
	 */
	ListView listView;
	/**
	 * 列表适配器
	 */
	UserLikeListAdapter adapter;
	/**
	 * 列表数据
	 */
	ArrayList<AddressEntity> dataList;
	/**
	 * 总用户数
	 */
	int totalCount;
	/**
	 * 图片加载器
	 */
	ImageLoader requestQueue;
	private View progressBar;
	/**
	 * 数据加载
	 */
	private UserLikeListService likeListApi;
	/**
	 * 正在加载分页数据
	 */
	boolean loading;
	/**
	 * 渲染器
	 */
	LayoutInflater inflater;
	/**
	 * 底部刷新视图
	 */
	View footerView;
	/**
	 * 默认图片
	 */
	Bitmap defaultBitmap;
	/**
	 * 暂无数据提示
	 */
	TextView emptyView;
	/**
	 * 是否正在滚动
	 */
	boolean scrolling;
	
	/**
     * 加载数据
     */
    private void loadData() {
    	// Set before the request goes out so onScroll starts no second request until finishLoading
    	// clears the flag.
    	loading = true;
    	// The page number comes from the loaded count at 30 users per page: 0 loaded gives page 1,
    	// 30 gives page 2, and 45 also gives page 2, because 45 / 30 is 1.
    	likeListApi.getUserLikeList(commentId, dataList.size() / 30 + 1, new UserLikeListCallback(this));
    }

	/**
	 * 把点赞用户转为用户信息后跳转
	 */
	static void openUserHome(UserLikeListActivity activity, AddressEntity likeUser) {
		// PageJumper.toUserHome takes a SettingsEntity, so the liked user's fields are copied into a
		// new one, slot for slot as FollowingItemClickListener does.
		SettingsEntity userInfo = new SettingsEntity();
		userInfo.setName(likeUser.getCountry());
		userInfo.setAddress(likeUser.getProvince());
		userInfo.setPhone(likeUser.getCity());
		userInfo.setNickname(likeUser.getStreet());
		userInfo.setEmail(likeUser.getRoad());
		PageJumper.toUserHome(activity, userInfo);
	}

	/**
	 * 分页加载结束
	 */
	static void finishLoading(UserLikeListActivity activity) {
		// Clears the flag that loadData sets, letting onScroll start the next page request.
		activity.loading = false;
	}
	
	/**
	 * 加载图片成功
	 */
	@Override
	public final void onSuccess(ImageRequest request) {
		// The request URL of a portrait holds the row position as a decimal integer, not an
		// address; it is parsed here into an adapter index.
		int pos = Integer.valueOf(request.getUrl());
		// The visible range is moved into adapter index space by subtracting the header count, and
		// bitmaps for rows scrolled away are dropped.
		if(pos < listView.getFirstVisiblePosition() - listView.getHeaderViewsCount()
				|| pos > listView.getLastVisiblePosition() - listView.getHeaderViewsCount()){
            //当前客户端可见区域以外的图片，不执行该方法
            return;
        }
		// getChildAt takes an index among the children now on screen, so the adapter position is
		// shifted: position 12 with first visible 10 and no headers gives child 2.
		View convertView = listView.getChildAt(pos - listView.getFirstVisiblePosition()
				+ listView.getHeaderViewsCount());
		ImageView imgUserPortrait = (ImageView) convertView.findViewById(R.id.img_user_icon);
		imgUserPortrait.setImageBitmap(request.getBitmap());
	}

	/**
	 * 加载图片失败
	 */
	@Override
	public final void onFailure(ImageRequest request) {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_like_list);
		// The first launch reads the id from the intent extras. Recreation reads the same key that
		// onSaveInstanceState writes.
		if(savedInstanceState == null){
			commentId = this.getIntent().getExtras().getString("comment_id");
		}else{
			commentId = savedInstanceState.getString("comment_id");
		}
		listView = (ListView) findViewById(R.id.user_like_list);
		//返回
		ImageButton btn_back = (ImageButton)findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new UserLikeListBackClickListener(this));
	    //初始化数据
		dataList = new ArrayList();
		adapter = new UserLikeListAdapter(this);
		requestQueue = new ImageLoader(this, 3);
		likeListApi = new UserLikeListService();
		//渲染器
		inflater = getLayoutInflater();
		//暂无数据提示
		emptyView = (TextView) findViewById(R.id.tv_nodata);
		//默认图片
		try {
			// An OutOfMemoryError is caught and leaves defaultBitmap null, which onDestroy checks
			// before recycling.
			defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_img_75_75);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		//底部刷新
		footerView = inflater.inflate(R.layout.footer_more_data, null);
		progressBar = footerView.findViewById(R.id.progressbar);
		promptText = (TextView) footerView.findViewById(R.id.tv_prompt);
		//请求数据
		if (SystemUtil.isNetworkAvailable()) {
			promptText.setText("数据加载中...");
			// The footer is added with no data and not selectable, and before the adapter is set
			// further down, so it shows the loading prompt under the first page.
			listView.addFooterView(footerView, null, false);
			emptyView.setVisibility(View.GONE);
			loadData();
		} else {
			// With no network no request is made and totalCount stays 0, so onScroll never pages
			// and only the empty text shows.
			ToastUtil.showShort(MyApplication.a().getString(R.string.comm_no_internet));
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setText(MyApplication.a().getString(R.string.comm_no_internet));
		}
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(new UserLikeItemClickListener(this));
	}
	
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops outstanding list requests and frees the image loader as the activity goes away.
		likeListApi.cancelAll();
		requestQueue.release();
		progressBar.setVisibility(View.GONE);
		if (defaultBitmap != null) {
			defaultBitmap.recycle();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sends a broadcast with action "userLikeListActivity", one of the actions
		// UserLikeSharedActivity registers for. The super result is still returned so default back
		// handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.setAction("userLikeListActivity");
			sendBroadcast(intent);
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("comment_id", commentId);
	}

	/**
	 * 分页加载
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Paging needs all four conditions: no request running, more users on the server than
		// loaded, the last visible position at or past the last loaded index, and a network. For
		// example, with 30 loaded of 45, reaching position 29 requests page 2.
		if (!loading && dataList.size() < totalCount && view.getLastVisiblePosition() >= dataList.size()-1 && SystemUtil.isNetworkAvailable()) {
			Logger.d("分页加载");
			// When the footer is gone it is added back and the adapter is set again. setSelection
			// then restores the first visible row so the list keeps its place.
			if (listView.getFooterViewsCount() == 0) {
				listView.addFooterView(footerView, null, false);
				listView.setAdapter(adapter);
				//保留第一位置
				listView.setSelection(firstVisibleItem);
			}
			promptText.setText("数据加载中...");
			progressBar.setVisibility(View.VISIBLE);
			loadData();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// scrollState 0 is idle, and 1 and 2 are touch scroll and fling; any other value leaves
		// the stored state unchanged.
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
		// The adapter is refreshed only on the change from moving to idle, so rows are rebound
		// once when the list comes to rest.
		if (scrolling != scroilling) {
			//滚动停止，加载数据
			if (!scroilling) {
				adapter.notifyDataSetChanged();
			}
		}
		scrolling = scroilling;
	}

}
