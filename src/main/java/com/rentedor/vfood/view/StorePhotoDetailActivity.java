/*
 * Pages through a store's photos at full size in a ViewPager, with left and right arrow buttons.
 * The photo list, starting index, total count, store id and page size come from the intent or from
 * the saved bundle, and onSaveInstanceState writes back under the same keys. The picture area is
 * the screen width less 20 dp, with a height of 4/3 of that width. Pressing right past the last
 * held photo calls loadMore for the next page, and updateButtons keeps the arrows matched to the
 * current page and to whether more photos remain.
 */
package com.rentedor.vfood.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.util.Logger;
import com.rentedor.framework.util.SystemUtil;
import com.rentedor.framework.util.ToastUtil;
import com.rentedor.vfood.R;
import com.rentedor.vfood.api.PhotoStoreLoader;

import java.util.ArrayList;

/**
 * 图片详情
 * 
 */
public class StorePhotoDetailActivity extends FragmentActivity implements OnPageChangeListener,
		OnClickListener {

	ViewPager pager;
	PhotoPagerAdapter pagerAdapter;
	ArrayList photos;
	private int currentIndex;
	private Bitmap defaultBitmap;
	/**
	 * Height of the picture area at 4/3 of its width; e.g. 1080 px at density 3 gives width 1080 -
	 * 60 = 1020 and height 1360.
	 */
	int detailHeight;
	GestureDetector gestureDetector;
	int totalCount;
	private ImageButton leftButton, rightButton;
	private String storeId;
	private PhotoStoreLoader photoService;
	/**
	 * Must be positive, because loadMore divides by it to find the next page.
	 */
	private int pageSize;
	View loadingView;
	/**
	 * Set by loadMore; while true, further loadMore calls return at once.
	 */
	boolean loading; // 加载更多标识

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.user_photo_detail);

		// Saved state takes priority over the intent; on a fresh start a missing list falls back
		// to an empty one.
		if (savedInstanceState != null) {
			photos = (ArrayList) savedInstanceState.getSerializable("photo_list");
			currentIndex = savedInstanceState.getInt("index_in_list");
			totalCount = savedInstanceState.getInt("total_count");
			storeId = savedInstanceState.getString("store_id");
			pageSize = savedInstanceState.getInt("page_size");
		} else {
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				currentIndex = extras.getInt("index_in_list");
				photos = (ArrayList) extras.getSerializable("photo_list");
				totalCount = extras.getInt("total_count");
				storeId = extras.getString("store_id");
				pageSize = extras.getInt("page_size");
			}

			if (photos == null) {
				photos = new ArrayList();
			}

		}

		DisplayMetrics dm = getResources().getDisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Leaves 20 dp of horizontal margin, converted to pixels with the screen density.
		int detailWidth = dm.widthPixels - (int) (20 * dm.density);

		detailHeight = (int) (detailWidth * (4.0F / 3));

		Logger.d("MenuDetailImg size width = " + detailWidth + " ----- height = " + detailHeight);

		RelativeLayout layout = (RelativeLayout) findViewById(R.id.layoutPager);
		// The LinearLayout params type means the pager container's parent is treated as a
		// LinearLayout.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(detailWidth, detailHeight);
		layout.setLayoutParams(params);
		photoService = new PhotoStoreLoader();

		// A decode that runs out of memory leaves defaultBitmap null, which onDestroy checks.
		try {
			defaultBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.default_detail_img);
		} catch (OutOfMemoryError e2) {
			e2.printStackTrace();
		}

		leftButton = (ImageButton) findViewById(R.id.imgbtn_left);
		rightButton = (ImageButton) findViewById(R.id.imgbtn_right);

		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);

		loadingView = (View) findViewById(R.id.layout_loading);
		// The loading indicator stays hidden until loadMore starts a request.
		loadingView.setVisibility(View.INVISIBLE);

		gestureDetector = new GestureDetector(new StorePhotoGestureListener(this));

		pager = (ViewPager) findViewById(R.id.pager);
		pager.setOnTouchListener(new PhotoDetailTouchListener2(this));
		pager.setOnPageChangeListener(this);
		pagerAdapter = new PhotoPagerAdapter(this, getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		// Opens on the caller's index and sets the arrows directly for that first page.
		pager.setCurrentItem(currentIndex);
		updateButtons(currentIndex);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Keeps currentIndex in step with swipes and arrow moves, so it is the value saved and the
		// position the arrows reflect.
		currentIndex = position;
		updateButtons(currentIndex);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (defaultBitmap != null) {
			defaultBitmap.recycle();
		}

		photoService.cancelAll();
	}

	private void updateButtons(int position) {
		// The left arrow shows past the first page; the right arrow shows when a later photo is
		// held or the server has more, e.g. position 59 of 60 held with 75 in total keeps it
		// visible.
		leftButton.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
		rightButton.setVisibility(position < photos.size() - 1 || photos.size() < totalCount ? View.VISIBLE
				: View.INVISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.imgbtn_left:

			int leftPosition = pager.getCurrentItem();
			// Moves back with animation; nothing happens at the first page.
			if (leftPosition - 1 >= 0) {
				pager.setCurrentItem(leftPosition - 1, true);
			}

			break;

		case R.id.imgbtn_right:

			int rightPosition = pager.getCurrentItem();
			// At the last held photo the right arrow requests the next page instead of moving, or
			// shows a no-network toast.
			if (rightPosition + 1 < photos.size()) {
				pager.setCurrentItem(rightPosition + 1, true);
			} else {
				if (SystemUtil.isNetworkAvailable()) {
					loadMore();
				} else {
					ToastUtil.showShort(getString(R.string.comm_no_internet));
				}
			}

			break;

		default:
			break;
		}
	}

	final void loadMore() {
		// Returns while a request is pending or once every photo is held.
		if (loading || photos.size() >= totalCount) {
			return;
		}
		loading = true;
		// Next page from the held count; e.g. 60 photos with page size 20 gives page 4.
		int curPage = photos.size() / pageSize + 1;
		photoService.storePhoto(storeId, curPage, pageSize, new StorePhotoLoadCallback(this));
		loadingView.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows a failed result in a confirm dialog for the given activity.
	 */
	static void showResponse(StorePhotoDetailActivity activity, FrameworkException result) {
		new ConfirmDialog(activity).showResult(result);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("index_in_list", currentIndex);
		outState.putSerializable("photo_list", photos);
		outState.putInt("total_count", totalCount);
		outState.putString("store_id", storeId);
		outState.putInt("page_size", pageSize);
	}
}
