/*
 * Pages through a user's photos one at a time, starting from a list index that comes with the
 * photo list, page counters and user id. These are read from the intent extras or saved state, and
 * onSaveInstanceState writes the same keys back. The left and right buttons move the pager one
 * step. Right, at the last loaded photo, calls loadMore to fetch the next server page, while
 * loadingMore stops duplicate requests until finishLoadingMore clears it. updateButtons runs at
 * start and on every page selection, so the arrows follow both the index and whether more pages
 * exist.
 */
package com.rentedor.vfood.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.util.Logger;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.framework.util.ToastUtil;
import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.UserPhotoService;
import com.rentedor.vfood.api3.UserSession;

import java.util.ArrayList;

public class UserPhotoDetailActivity extends FragmentActivity
		implements ViewPager.OnPageChangeListener, View.OnClickListener {
	/**
	 * 上一页
	 */
	private ImageButton leftButton;
	/**
	 * 下一页
	 */
	private ImageButton rightButton;
	/**
	 * 相片列表
	 */
	ArrayList photos;
	/**
	 * 适配器
	 */
	PhotoDetailPagerAdapter pagerAdapter;
	/**
	 * 列表中的位置
	 */
	private int currentIndex;
	/**
	 * 图片Api3
	 */
	private UserPhotoService photoApi;
	/**
	 * 用户Id
	 */
	private String userId;
	/**
	 * 总页数
	 */
	int totalPages;
	/**
	 * 当前页码
	 */
	int currentPage;
	/**
	 * 缺省图片
	 */
	private Bitmap defaultBitmap;
	/**
	 * 正在加载数据
	 */
	boolean loadingMore;
	/**
	 * 图片的长
	 */
	int imageHeight; 
	/**
	 * 显示图片的view
	 */
	ViewPager pager;
	/**
	 * 加载中
	 */
	View loadingView;
	/**
	 * 滑动切换翻页
	 */
	GestureDetector gestureDetector;
	private final int apiLevel = 21;
	
	/**
	 * 更新前后按钮
	 * @param currentIndex
	 */
	private void updateButtons(int currentIndex) {
		//非第一页显示向左按钮
		leftButton.setVisibility(currentIndex > 0 ? View.VISIBLE : View.INVISIBLE);
		//非最后一页显示向右键
		rightButton.setVisibility(
				(currentIndex < photos.size() - 1) || hasMorePages() ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * 加载更多结束
	 */
	static void finishLoadingMore(UserPhotoDetailActivity activity) {
		activity.loadingMore = false;
	}

	/**
	 * 提示请求错误
	 */
	static void showError(UserPhotoDetailActivity activity, FrameworkException error) {
		// A new ConfirmDialog is created for each error shown.
		new ConfirmDialog(activity).showError(error);
	}

	/**
	 * 还有更多的数据
	 * @return
	 */
	private boolean hasMorePages() {
		// Both counters are 0 when no extras arrived, which makes this false.
		return currentPage < totalPages;
	}
	
	/**
	 * 加载更多
	 */
	final void loadMore() {
		// The loading view is shown only when a request actually starts.
		if (!loadingMore && hasMorePages()) {
			loadingMore = true;
			Logger.d("PhotoDetailActivity load More");
			photoApi.getUserPhoto(UserSession.getGuid(),
					userId, currentPage + 1, new PhotoDetailLoadCallback(this));
			loadingView.setVisibility(View.VISIBLE);
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgbtn_left:
			int currentItem = pager.getCurrentItem();
			// Stops at the first photo.
			if (currentItem - 1 >= 0) {
				pager.setCurrentItem(currentItem - 1, true);
			}
			break;
		case R.id.imgbtn_right:
			int last = pager.getCurrentItem();
			// Past the last loaded photo it asks for more when the network is up; loadMore itself
			// does nothing when no pages remain.
			if (last + 1 < photos.size()) {
				pager.setCurrentItem(last + 1, true);
			} else if (SystemUtil.isNetworkAvailable()) {
				loadMore();
			} else {
				ToastUtil.showShort(getString(R.string.comm_no_internet));
			}
			break;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.support.v4.app.FragmentActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//设置Activity页面
		setContentView(R.layout.user_photo_detail);
		//取值
		if(savedInstanceState != null) {
			// Restores the keys written by onSaveInstanceState.
			photos = (ArrayList) savedInstanceState.getSerializable("photo_list");
			currentIndex = savedInstanceState.getInt("index_in_list");
			totalPages = savedInstanceState.getInt("total_page");
			currentPage = savedInstanceState.getInt("current_page");
			userId = savedInstanceState.getString("user_id");
		} else {
			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				currentIndex = bundle.getInt("index_in_list");
				photos = (ArrayList) bundle.getSerializable("photo_list");
				totalPages = bundle.getInt("total_page");
				currentPage = bundle.getInt("current_page");
				userId = bundle.getString("user_id");
			}
			// Missing extras leave photos null. An empty list replaces it so the size checks in
			// updateButtons and onClick work, and the counters stay 0.
			if (photos == null) {
				photos = new ArrayList();
			}
		}
		//设置宽高
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		WindowManager wm = getWindowManager();
		wm.getDefaultDisplay().getMetrics(metrics);
		int widthPixels = metrics.widthPixels;
		// A 20 dp margin is taken off the width: 1080 px at density 3 leaves 1020 px.
		widthPixels -= (int) (20.0f * metrics.density);
		// Height is four thirds of the width, so 1020 px wide gives 1360 px high.
		imageHeight =  (int) (widthPixels *1.3333334f);
		Logger.d("MenuDetailImg size width = " + widthPixels + " ----- height = " + imageHeight);
		RelativeLayout layoutPager = (RelativeLayout) findViewById(R.id.layoutPager);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(widthPixels, imageHeight);
		layoutPager.setLayoutParams(layoutParams);
		//api
		photoApi = new UserPhotoService();

		//默认图片
		try {
			defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_detail_img);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}

		//初始化翻页按钮
		this.leftButton = (ImageButton) findViewById(R.id.imgbtn_left);
		this.rightButton = (ImageButton) findViewById(R.id.imgbtn_right);
		//设置监听
		this.leftButton.setOnClickListener(this);
		this.rightButton.setOnClickListener(this);
		loadingView = findViewById(R.id.layout_loading);
		loadingView.setVisibility(View.INVISIBLE);
		// 设置翻页监听事件
		gestureDetector = new GestureDetector( new PhotoDetailGestureListener(this));
		// 初始化PaperSlider
		this.pager = (ViewPager) findViewById(R.id.pager);
		// gestureDetector is already assigned when this touch listener is installed.
		pager.setOnTouchListener(new PhotoDetailTouchListener(this));
		pager.setOnPageChangeListener(this);
		
		pagerAdapter = new PhotoDetailPagerAdapter(this, getSupportFragmentManager());
		// The adapter is set before setCurrentItem so the start index refers to existing pages.
		pager.setAdapter(pagerAdapter);
		//设置列表位置的页面
		pager.setCurrentItem(currentIndex);
		
		// 手动刷新第一次
		this.updateButtons(currentIndex);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (defaultBitmap != null) {
			defaultBitmap.recycle();
		}
		photoApi.cancelAll();
	}

	/*
	 * (non-Javadoc)
	 * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageScrollStateChanged(int)
	 */
	@Override
	public void onPageScrollStateChanged(int arg0) {}

	/*
	 * (non-Javadoc)
	 * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageScrolled(int, float, int)
	 */
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {}

	/*
	 * (non-Javadoc)
	 * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageSelected(int)
	 */
	@Override
	public void onPageSelected(int currentIndex) {
		// Kept so onSaveInstanceState stores the photo now on screen.
		this.currentIndex = currentIndex;
		this.updateButtons(this.currentIndex);
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.support.v4.app.FragmentActivity#onSaveInstanceState(android.os.Bundle)
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("index_in_list", currentIndex);
		// The whole list is saved so recreation restores it without a new request.
		outState.putSerializable("photo_list", photos);
		outState.putInt("current_page", currentPage);
		outState.putInt("total_page", totalPages);
		outState.putString("user_id", userId);
	}
}
