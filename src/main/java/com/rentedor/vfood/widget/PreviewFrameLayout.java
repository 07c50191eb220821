package com.rentedor.vfood.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PreviewFrameLayout extends RelativeLayout {
	
	public PreviewFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * This is width divided by height.
	 */
	private double aspectRatio = 3.0 / 4;

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {

		// Fits the largest 3:4 box inside the offered size, rounded to the nearest pixel: 600x1000
		// becomes 600x800, and 900x1000 becomes 750x1000. Spec modes are ignored, and a height of
		// 0 gives a width of 0.
		int previewWidth = MeasureSpec.getSize(widthSpec);
		int previewHeight = MeasureSpec.getSize(heightSpec);

		// Padding of the border, currently none.
		int hPadding = 0;
		int vPadding = 0;

		// Resize the preview frame with correct aspect ratio.
		previewWidth += hPadding;
		previewHeight += vPadding;

		// Check if the preview frame is bounded by width or height.
		if (previewWidth > previewHeight * aspectRatio) {
			// Bounded by height. Subtract extra width caused by hPadding from
			// the width.
			previewWidth = (int) (previewHeight * aspectRatio + 0.5) - hPadding;
		} else {
			// Bounded by width. Subtract extra height caused by vPadding from
			// the height.
			previewHeight = (int) (previewWidth / aspectRatio + 0.5) - vPadding;
		}

		// Add the padding of the border.
		previewWidth += hPadding;
		previewHeight += vPadding;

		// Ask children to follow the new preview dimension.
		super.onMeasure(MeasureSpec.makeMeasureSpec(previewWidth, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(previewHeight, MeasureSpec.EXACTLY));

	}
}
