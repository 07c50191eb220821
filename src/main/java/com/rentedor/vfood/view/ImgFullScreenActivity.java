/*
 * Full-screen viewer for one image, opened with the image URL and orientation passed as intent
 * extras under the static key names. onCreate sizes a screen-wide box with a 3:4 or 4:3 ratio,
 * places a ZoomImageView sized to the whole display in the container, and posts message 0 to the
 * ImageLoadHandler. A successful load from the ImageLoader posts the same message, while a failure
 * writes a text into the loading view. The loader is released when the activity is destroyed.
 */
package com.rentedor.vfood.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentedor.framework.cache.ImageLoader;
import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.cache.LoadCallback;
import com.rentedor.vfood.R;
import com.rentedor.vfood.widget.ZoomImageView;

public class ImgFullScreenActivity extends Activity implements LoadCallback {
	ImageLoader imageLoader;
	ZoomImageView imageWidget;

	private LinearLayout container;
	private FrameLayout imageLayout;
	ImageView picView;
	TextView loadingView;

	Bitmap defaultVerticalBitmap;
	Bitmap defaultHorizontalBitmap;

	LinearLayout.LayoutParams imageParams;

	String imageUrl;
	boolean vertical;

	private Handler handler = new ImageLoadHandler(this);

	/**
	 * Keys for the intent extras; onCreate reads only imgUrl and imgVertical.
	 */
	public static String imgUrl = "img_url";
	public static String imgType = "img_type";
	public static String imgVertical = "img_vertical";
	public static String imgStoreName = "img_store_name";
	public static String imgStoreAddress = "img_store_address";
	public static String imgStyle = "img_style";

	/**
	 * 获取屏幕宽度
	 *
	 * @return 屏幕宽度，单位像素
	 */
	private int getScreenWidth() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		Display currentDisplay = getWindowManager().getDefaultDisplay();
		currentDisplay.getMetrics(dm);
		int screenWidthPixel = dm.widthPixels;
		return screenWidthPixel;
	}

	@Override
	public final void onSuccess(ImageRequest request) {
		// Successful loads are forwarded to the handler as message 0 instead of updating views
		// here.
		handler.sendEmptyMessage(0);
	}

	@Override
	public final void onFailure(ImageRequest request) {
		loadingView.setText("加载失败");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.img_fullscreen);

		imageLoader = new ImageLoader(this, 1);
		loadingView = (TextView) findViewById(R.id.img_loading);
		imageLayout = (FrameLayout) findViewById(R.id.layout_img);
		picView = (ImageView) findViewById(R.id.img_pic);
		container = (LinearLayout) findViewById(R.id.img_container);
		// If decoding the default bitmaps runs out of memory, the error is only printed and any
		// bitmap not yet decoded stays null.
		try {
			defaultVerticalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.home_def_img_vertical);
			defaultHorizontalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.home_def_img_horizontal);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		Bundle extras = getIntent().getExtras();
		// Without extras, imageUrl stays null and vertical stays false, so the horizontal size is
		// used.
		if (extras != null) {
			imageUrl = extras.getString(imgUrl);
			vertical = extras.getBoolean(imgVertical);
		}

		int screenWidth = getScreenWidth();
		int height = 0;
		// Integer math rounds down. On a 720-pixel-wide screen a vertical image gets 720*4/3 = 960
		// and a horizontal one gets 720*3/4 = 540.
		if (vertical) {
			height = screenWidth * 4 / 3;
		} else {
			height = screenWidth * 3 / 4;
		}

		imageParams = new LinearLayout.LayoutParams(screenWidth, height);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		container.setLayoutParams(params);

		// The zoom view receives the full display width and height, not the ratio box computed
		// above.
		int imageScreenX = getScreenWidth();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		Display currentDisplay = getWindowManager().getDefaultDisplay();
		currentDisplay.getMetrics(dm);
		int imageScreenY = dm.heightPixels;

		imageWidget = new ZoomImageView(this, imageScreenX, imageScreenY);
		container.addView(imageWidget, params);
		handler.sendEmptyMessage(0);

		imageLayout.setOnClickListener(new EmptyImageClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		imageLoader.release();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down of a held back key finishes the activity; the event is still
		// passed to super, and super's result is returned.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}
}
