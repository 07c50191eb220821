/*
 * Shows one image in a dialog: onCreate loads the layout and submits the URL to an ImageLoader
 * that calls back into this dialog. On success the progress bar hides and the bitmap shows, on
 * failure the dialog closes with a toast, and a tap on the image closes it.
 */
package com.rentedor.vfood.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentedor.framework.cache.ImageLoader;
import com.rentedor.framework.cache.ImageRequest;
import com.rentedor.framework.cache.LoadCallback;
import com.rentedor.framework.util.ToastUtil;
import com.rentedor.vfood.R;

/**
 * 大图预览对话框
 */
final class ImageViewerDialog extends Dialog implements LoadCallback {
	
	final CouponDetailFragment owner;

	public ImageViewerDialog(CouponDetailFragment owner, Context context, String imageUrl) {
		super(context, R.style.MyDialog);
		this.owner = owner;
		this.imageUrl = imageUrl;
	}

	LinearLayout progressLayout;
	ImageView imageView;
	String imageUrl;
	ImageLoader imageLoader;

	@Override
	public final void onSuccess(ImageRequest request) {
		progressLayout.setVisibility(View.GONE);
		imageView.setImageBitmap(request.getBitmap());
	}

	@Override
	public final void onFailure(ImageRequest request) {
		progressLayout.setVisibility(View.GONE);
		dismiss();
		ToastUtil.showShort("图片加载失败");
	}

	/**
	 * The loader is released here on every close, including the tap and the load failure.
	 */
	@Override
	public final void dismiss() {
		super.dismiss();
		imageLoader.release();
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.imageviewer);
		// The loader must exist before the submit below, and passing this makes onSuccess and
		// onFailure the callbacks.
		imageLoader = new ImageLoader(this, 1);
		progressLayout = (LinearLayout) this.findViewById(R.id.layout_progressbar);
		imageView = (ImageView) this.findViewById(R.id.myImageView);
		imageLoader.submit(new ImageRequest(imageUrl, 1000));
		imageView.setOnClickListener(new ImageViewerClickListener(this));
	}
}
