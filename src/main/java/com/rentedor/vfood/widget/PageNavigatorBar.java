/*
 * Draws a right-aligned row of pageCount indicator icons, showing the icon at currentPage in its
 * selected variant and the others in their normal variant. The two-argument constructor
 * pre-renders five selected/normal bitmap pairs into squares. onDraw computes startX, which
 * onTouchEvent then reuses to map a tap on release to an icon index; that index becomes current
 * and triggers a redraw. Hit-testing therefore relies on a draw having happened first.
 */
package com.rentedor.vfood.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.rentedor.vfood.R;

/**
 * 底部页面指示器，点击指示点切换当前页。
 */
public class PageNavigatorBar extends View {

	/** 指示圆点之间的间距 */
	private int spacing = 5;

	/** 指示圆点个数 */
	private int pageCount = 1;

	/** 当前点指示 ，最初值为 0 */
	private int currentPage = 0;

	/** 指示点的大小 */
	private int iconSize = 13;

	/** 开始绘制的x值：第一个点的位置 */
	private int startX;

	/** 当前显示的区域宽度： 整个视图的宽度 */
	private int viewWidth;

	private BannerMarker listener;

	private int lastIndex;

	/** 指示点右侧的留白 */
	private final int defaultSpacing = 5;

	/** 绘制画笔 */
	private final Paint paint = new Paint();
	
	/**
	 * Pairs indexed 0 to 4; drawIcon selects by index, so at most five icons can appear.
	 */
	private Bitmap selectedIcon0;
	private Bitmap normalIcon0;
	private Bitmap selectedIcon1;
	private Bitmap normalIcon1;
	private Bitmap selectedIcon2;
	private Bitmap normalIcon2;
	private Bitmap selectedIcon3;
	private Bitmap normalIcon3;
	private Bitmap selectedIcon4;
	private Bitmap normalIcon4;

	/**
	 * Builds no icon bitmaps; only the two-argument constructor fills them.
	 */
	public PageNavigatorBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PageNavigatorBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		Resources res = getContext().getResources();
		
		Drawable drawable = res.getDrawable(R.drawable.banner_b1);
		// Every icon is rendered into a square whose side is this drawable's intrinsic height, so
		// drawables of other shapes are scaled to fit.
		iconSize  = drawable.getIntrinsicHeight();
		selectedIcon0 = Bitmap.createBitmap(iconSize,iconSize,Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(selectedIcon0);
		// setBounds must come before draw; a drawable's bounds start empty, and without it nothing
		// would be painted into the bitmap.
		drawable.setBounds(0, 0, iconSize, iconSize);
		drawable.draw(canvas);
		drawable = res.getDrawable(R.drawable.banner_a1);
		normalIcon0 = Bitmap.createBitmap(iconSize,iconSize,Bitmap.Config.ARGB_8888);
		canvas = new Canvas(normalIcon0);
		drawable.setBounds(0, 0, iconSize, iconSize);
		drawable.draw(canvas);
		
		drawable = res.getDrawable(R.drawable.banner_b2);
		selectedIcon1 = Bitmap.createBitmap(iconSize,iconSize,Bitmap.Config.ARGB_8888);
		canvas = new Canvas(selectedIcon1);
		drawable.setBounds(0, 0, iconSize, iconSize);
		drawable.draw(canvas);
		drawable = res.getDrawable(R.drawable.banner_a2);
		normalIcon1 = Bitmap.createBitmap(iconSize,iconSize,Bitmap.Config.ARGB_8888);
		canvas = new Canvas(normalIcon1);
		drawable.setBounds(0, 0, iconSize, iconSize);
		drawable.draw(canvas);
		
		drawable = res.getDrawable(R.drawable.banner_b3);
		selectedIcon2 = Bitmap.createBitmap(iconSize,iconSize,Bitmap.Config.ARGB_8888);
		canvas = new Canvas(selectedIcon2);
		drawable.setBounds(0, 0, iconSize, iconSize);
		drawable.draw(canvas);
		drawable = res.getDrawable(R.drawable.banner_a3);
		normalIcon2 = Bitmap.createBitmap(iconSize,iconSize,Bitmap.Config.ARGB_8888);
		canvas = new Canvas(normalIcon2);
		drawable.setBounds(0, 0, iconSize, iconSize);
		drawable.draw(canvas);
		
		drawable = res.getDrawable(R.drawable.banner_b4);
		selectedIcon3 = Bitmap.createBitmap(iconSize,iconSize,Bitmap.Config.ARGB_8888);
		canvas = new Canvas(selectedIcon3);
		drawable.setBounds(0, 0, iconSize, iconSize);
		drawable.draw(canvas);
		drawable = res.getDrawable(R.drawable.banner_a4);
		normalIcon3 = Bitmap.createBitmap(iconSize,iconSize,Bitmap.Config.ARGB_8888);
		canvas = new Canvas(normalIcon3);
		drawable.setBounds(0, 0, iconSize, iconSize);
		drawable.draw(canvas);
		
		drawable = res.getDrawable(R.drawable.banner_b5);
		selectedIcon4 = Bitmap.createBitmap(iconSize,iconSize,Bitmap.Config.ARGB_8888);
		canvas = new Canvas(selectedIcon4);
		drawable.setBounds(0, 0, iconSize, iconSize);
		drawable.draw(canvas);
		drawable = res.getDrawable(R.drawable.banner_a5);
		normalIcon4 = Bitmap.createBitmap(iconSize,iconSize,Bitmap.Config.ARGB_8888);
		canvas = new Canvas(normalIcon4);
		drawable.setBounds(0, 0, iconSize, iconSize);
		drawable.draw(canvas);
	}

	/** 绘制指示点 */
	private void drawIcon(Canvas canvas, int index, boolean selected) {
		// Icons sit iconSize + spacing apart from startX, at y = 2. An index outside 0 to 4 hits
		// the default branch and draws nothing.
		if (selected) {
			switch (index) {
			case 0:
				canvas.drawBitmap(selectedIcon0, (iconSize + spacing) * (index)
						+ startX, 2, paint);
				break;
			case 1:
				canvas.drawBitmap(selectedIcon1, (iconSize + spacing) * (index)
						+ startX, 2, paint);
				break;
			case 2:
				canvas.drawBitmap(selectedIcon2, (iconSize + spacing) * (index)
						+ startX, 2, paint);
				break;
			case 3:
				canvas.drawBitmap(selectedIcon3, (iconSize + spacing) * (index)
						+ startX, 2, paint);
				break;
			case 4:
				canvas.drawBitmap(selectedIcon4, (iconSize + spacing) * (index)
						+ startX, 2, paint);
				break;

			default:
				break;
			}

		} else {
			switch (index) {
			case 0:
				canvas.drawBitmap(normalIcon0, (iconSize + spacing) * (index)
						+ startX, 2, paint);
				break;
			case 1:
				canvas.drawBitmap(normalIcon1, (iconSize + spacing) * (index)
						+ startX, 2, paint);
				break;
			case 2:
				canvas.drawBitmap(normalIcon2, (iconSize + spacing) * (index)
						+ startX, 2, paint);
				break;
			case 3:
				canvas.drawBitmap(normalIcon3, (iconSize + spacing) * (index)
						+ startX, 2, paint);
				break;
			case 4:
				canvas.drawBitmap(normalIcon4, (iconSize + spacing) * (index)
						+ startX, 2, paint);
				break;
			default:
				break;
			}

		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		viewWidth = getWidth();

		// Right-aligns the row with defaultSpacing as the right margin. With width 200, pageCount
		// 3, iconSize 13 and spacing 5, the row takes 3 × 13 + 2 × 5 + 5 = 54, which gives startX
		// = 146.
		startX = viewWidth - (pageCount * iconSize + (pageCount - 1)
				* spacing + defaultSpacing);

		// If currentPage is within range, exactly one icon is drawn selected.
		for (int i = 0; i < pageCount; i++) {

			if (i != currentPage) {
				drawIcon(canvas, i, false);
			} else {
				drawIcon(canvas, i, true);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_UP:

			// Compared against the startX from the last onDraw.
			int x = (int) event.getX();
			// 判断位置
			if (x-startX < (iconSize * pageCount + (pageCount - 1) * spacing) && x > startX) {
				// 返回第几点，从0开始向右
				int position = (x - startX) / (spacing + iconSize);
				// Tapping the icon that is already current does nothing.
				if (position != currentPage) {
					currentPage = position;
					invalidate();
					int touchedPage = currentPage;
					int gap = spacing;
					int last = lastIndex;
					if (null != listener) {
						// 只取出监听器，不做回调
						BannerMarker marker = listener;
					}
				}
			}
			break;
		}
		// Consuming every event, including ACTION_DOWN, is what keeps the rest of the gesture
		// coming to this view so that ACTION_UP arrives.
		return true;
	}
	
}
