/*
 * Full-screen dialog that shows either a given Bitmap or one loaded from a URL through a lazily
 * created ImageLoader, with a centred ProgressBar shown while loading. As the loader's
 * LoadCallback, it replaces the spinner with the image on success and closes itself with a toast
 * on failure. reset dismisses the dialog and releases the loader, and a later showImage builds a
 * new one.
 */
package com.rentedor.framework.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.rentedor.framework.cache.ImageLoader;
import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.cache.LoadCallback;

/**
 * 全屏查看大图的对话框，点击图片关闭。页面销毁时调用reset()
 */
public final class ImageViewerDialog extends Dialog implements LoadCallback {

	private final ImageView imageView;

	private final ProgressBar progressBar;

	/**
	 * Created on the first showImage and set back to null by reset.
	 */
	private ImageLoader imageLoader;

	public ImageViewerDialog(Context context) {
		super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		FrameLayout layout = new FrameLayout(context);
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		layout.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		progressBar = new ProgressBar(context);
		layout.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		setContentView(layout);
	}

	/**
	 * 显示图片
	 * @param bitmap 图片
	 * @param anchor 被点击的View
	 */
	public void show(Bitmap bitmap, View anchor) {
		progressBar.setVisibility(View.GONE);
		imageView.setImageBitmap(bitmap);
		show();
	}

	public void a(Bitmap bitmap, View anchor) {
		show(bitmap, anchor);
	}

	/**
	 * 加载并显示网络图片，按屏幕大小缩小
	 * @param url 图片地址
	 */
	public void showImage(String url) {
		if (imageLoader == null) {
			imageLoader = new ImageLoader(this, 1);
		}
		// Clears the previous image so it is not shown while the new one loads.
		imageView.setImageBitmap(null);
		progressBar.setVisibility(View.VISIBLE);
		show();
		DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
		// The size passed is the longer screen side, for example 1280 on a 720 × 1280 screen.
		imageLoader.submit(new ImageRequest(url, Math.max(metrics.widthPixels, metrics.heightPixels)));
	}

	@Override
	public void onSuccess(ImageRequest request) {
		progressBar.setVisibility(View.GONE);
		imageView.setImageBitmap(request.getBitmap());
	}

	@Override
	public void onFailure(ImageRequest request) {
		// Dismisses first, so the failure toast appears over the page rather than over the empty
		// viewer.
		dismiss();
		ToastUtil.showShort("图片加载失败");
	}

	/**
	 * 关闭对话框并释放图片加载线程
	 */
	public void reset() {
		dismiss();
		if (imageLoader != null) {
			imageLoader.release();
			imageLoader = null;
		}
	}
}
