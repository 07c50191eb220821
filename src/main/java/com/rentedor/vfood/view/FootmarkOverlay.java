/*
 * Draws a footmark icon on a Baidu map at a fixed GeoPoint for AddMerchantActivity. The
 * constructor loads the bitmap once and works out offsets so that the icon's bottom center sits on
 * the point. On every draw, the location is converted from GCJ to Baidu coordinates, decoded and
 * projected to pixels, so the icon follows pans and zooms.
 */
package com.rentedor.vfood.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;

import com.baidu.mapapi.CoordinateConvert;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Overlay;
import com.rentedor.vfood.R;

/**
 * 在地图上给定位置绘制足迹图标的覆盖物
 */
final class FootmarkOverlay extends Overlay {

	final AddMerchantActivity activity;

	protected final Paint paint = new Paint();

	private Bitmap footmarkBitmap = null;

	private Point pixelPoint = new Point();

	private final float offsetX;

	private final float offsetY;

	private final GeoPoint location;

	public FootmarkOverlay(AddMerchantActivity activity, Context context, GeoPoint location) {
		super();

		this.activity = activity;

		// The footmark drawable is assumed to be a BitmapDrawable; the cast fails for any other
		// type.
		footmarkBitmap = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.footmark)).getBitmap();
		// With a 40x60 bitmap, offsetX is 20 - 0.5 = 19.5 and offsetY is 60, so the icon is drawn
		// at (x - 19.5, y - 60) and its bottom center touches the point.
		offsetX = (footmarkBitmap.getWidth() / 2) - 0.5F;
		offsetY =  footmarkBitmap.getHeight();

		this.location = location;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {

		super.draw(canvas, mapView, shadow);

		// The projection is recomputed on each draw because the pixel position changes whenever
		// the map moves.
		pixelPoint = mapView.getProjection().toPixels(CoordinateConvert.bundleDecode(CoordinateConvert.fromGcjToBaidu(location)), null);
		canvas.drawBitmap(footmarkBitmap, pixelPoint.x - offsetX, pixelPoint.y - offsetY, paint);
	}

}
