/*
 * Shows a store's photos as rows in a ListView, fetching them from the photo service in pages of
 * 60 and filling thumbnails through an image loader. onCreate reads the store id, sizes the cells,
 * builds the loader, adapter and footer, and starts the first page load only when a network is
 * available. onScroll asks for the next page while the loading flag is clear and fewer than
 * totalCount photos are held. onSuccess places each finished image into its on-screen row.
 * onScrollStateChanged drops queued image work and refreshes the adapter once scrolling stops.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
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
import com.rentedor.vfood.api.PhotoStoreLoader;

import java.util.ArrayList;

/**
 * 全部图片
 * 
 */
public class StorePhotoActivity extends Activity implements OnScrollListener, LoadCallback {

	ListView photoList;
	LayoutInflater inflater;
	/**
	 * Width of one of three cells per row: screen width minus four gaps (both edges and two
	 * between cells), split three ways; e.g. 1080 px with a 10 px gap gives (1080 - 40) / 3 = 346.
	 */
	int itemWidth;

	private ImageButton backButton;
	ArrayList photos; // 图片列表
	/**
	 * While photos.size() is not below this count, onScroll requests no further page.
	 */
	int totalCount;
	/**
	 * Set by loadPhotos so that onScroll does not start a second page request while one is
	 * pending.
	 */
	boolean loading; // 加载更多标识
	/**
	 * Last scroll state seen, so onScrollStateChanged can tell when the list has just become idle.
	 */
	boolean isScrolling; // 页面滚动标识
	String storeId;
	Bitmap frameBitmap, defaultBitmap;
	View footerView;
	private PhotoStoreLoader photoService;
	ImageLoader imageLoader;
	TextView emptyView;
	PhotoGridAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store_photo);

		// After recreation the id comes from the bundle written by onSaveInstanceState; a fresh
		// start needs a "store_id" extra in the intent.
		if (savedInstanceState == null) {
			storeId = getIntent().getExtras().getString("store_id");
		} else {
			storeId = savedInstanceState.getString("store_id");
		}

		inflater = this.getLayoutInflater();

		DisplayMetrics dm = getResources().getDisplayMetrics();

		// Refills dm with the default display's metrics before the cell width is computed.
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		int gap = (int) getResources().getDimensionPixelSize(R.dimen.user_photo_gap);

		itemWidth = (int) ((dm.widthPixels - 4 * gap) / 3);

		imageLoader = new ImageLoader(this, 3);

		photos = new ArrayList();
		adapter = new PhotoGridAdapter(this);

		photoList = (ListView) findViewById(R.id.photo_list);
		photoList.setOnScrollListener(this);

		// Inflated without a parent; it only joins the list when a page load begins.
		footerView = inflater.inflate(R.layout.footer_more_data, null);
		emptyView = (TextView) findViewById(R.id.tv_nodata);

		photoService = new PhotoStoreLoader();

		backButton = (ImageButton) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new BackClickListener2(this));

		// Decoding failures from low memory are caught so the screen still opens; the bitmaps then
		// stay null, which onDestroy checks before recycling.
		try {
			frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.frame_photo);
			defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_pic);
		} catch (OutOfMemoryError e2) {
			e2.printStackTrace();
		}

		if (SystemUtil.isNetworkAvailable()) {
			// The footer is added before setAdapter further down, and it cannot be selected.
			photoList.addFooterView(footerView, null, false);
			loadPhotos();
		} else {
			// Without a network no page is requested; the empty-state text takes the message and
			// the adapter is still set over the empty list.
			ToastUtil.showShort(MyApplication.getInstance().getString(R.string.comm_no_internet));
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setText(MyApplication.getInstance().getString(R.string.comm_no_internet));
		}

		photoList.setAdapter(adapter);
	}

	/**
	 * 加载图片
	 */
	private void loadPhotos() {
		loading = true;
		// Page number comes from the count already held; e.g. 120 photos gives 120 / 60 + 1 = 3.
		int curPage = photos.size() / 60 + 1;
		photoService.storePhoto(storeId, curPage, 60, new StorePhotoCallback(this));
	}

	@Override
	public final void onSuccess(ImageRequest imageRequest) {
		// The request's URL field carries a key of the form "row position,column", where the
		// column is left, middle or right.
		String[] parts = imageRequest.getUrl().split(",");
		int position = Integer.valueOf(parts[0]);
		// The image is applied only if its row is on screen; otherwise the bitmap is not placed
		// here.
		if (position >= photoList.getFirstVisiblePosition() - photoList.getHeaderViewsCount()
				&& position <= photoList.getLastVisiblePosition() - photoList.getHeaderViewsCount()) {
			// Converts the adapter position to a child index; e.g. first visible 5, no headers,
			// position 7 gives child 2.
			int visiblePos = position
					- (photoList.getFirstVisiblePosition() - photoList.getHeaderViewsCount());
			View item = (View) photoList.getChildAt(visiblePos);
			if ("left".equals(parts[1])) {
				ImageView imgv = (ImageView) item.findViewById(R.id.imgv_1);
				imgv.setImageBitmap(imageRequest.getBitmap());
			} else if ("middle".equals(parts[1])) {
				ImageView imgv = (ImageView) item.findViewById(R.id.imgv_2);
				imgv.setImageBitmap(imageRequest.getBitmap());
			} else if ("right".equals(parts[1])) {
				ImageView imgv = (ImageView) item.findViewById(R.id.imgv_3);
				imgv.setImageBitmap(imageRequest.getBitmap());
			}
		}
	}

	@Override
	public final void onFailure(ImageRequest imageRequest) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending page requests and image work are stopped before the shared bitmaps are recycled;
		// the null checks cover a failed decode in onCreate.
		photoService.cancelAll();
		imageLoader.release();

		footerView.setVisibility(View.GONE);
		if (frameBitmap != null) {
			frameBitmap.recycle();
		}

		if (defaultBitmap != null) {
			defaultBitmap.recycle();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Sets the slide-out animation, then lets the default handling act on the back key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("store_id", storeId);
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// Pages only when no load is pending, more photos remain on the server and the last
		// visible position has reached the end of the held list.
		if (!loading && photos.size() < totalCount
				&& view.getLastVisiblePosition() >= photos.size() - 1) {
			if (SystemUtil.isNetworkAvailable()) {
				Logger.d("分页加载");
				// If the footer is absent, it is added back and the adapter is set again;
				// setSelection then restores the scroll position to the first visible item.
				if (photoList.getFooterViewsCount() == 0) {
					photoList.addFooterView(footerView, null, false);
					photoList.setAdapter(adapter);
					photoList.setSelection(firstVisibleItem);
				}

				loadPhotos();
			}
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int state) {
		boolean isScroll = false;

		// Touch scrolls and flings count as scrolling; any other state returns without updating
		// isScrolling.
		switch (state) {
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
		case OnScrollListener.SCROLL_STATE_FLING:
			isScroll = true;
			break;
		case OnScrollListener.SCROLL_STATE_IDLE:
			isScroll = false;
			break;

		default:
			return;
		}

		// Only the change from scrolling to idle clears the loader's queue and notifies the
		// adapter, so the rows now visible are bound again.
		if ((isScrolling != isScroll)) {
			if (!isScroll) {
				imageLoader.clearQueue();
				adapter.notifyDataSetChanged();
			}
		}

		isScrolling = isScroll;

	}
}
