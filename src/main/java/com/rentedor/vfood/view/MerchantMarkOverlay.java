/*
 * Draws the map_mark bitmap centred on one fixed point of a Baidu map. On every draw the point is
 * converted from GCJ to Baidu coordinates, decoded, then projected to screen pixels.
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

final class MerchantMarkOverlay extends Overlay {
	protected final Paint paint = new Paint();
	private Bitmap bitmap = null;
	private Point point = new Point();
	private final float offsetX;
	private final float offsetY;
	private final GeoPoint geoPoint;

	final AddMerchantActivity activity;
	
	public MerchantMarkOverlay(AddMerchantActivity activity, Context context, GeoPoint geoPoint) {
		this.activity = activity;
		BitmapDrawable drawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.map_mark);
		bitmap = drawable.getBitmap();
		// Half the size minus half a pixel centres the bitmap; the halving is integer, so a width
		// of 31 gives 15 - 0.5 = 14.5.
		offsetX = bitmap.getWidth() / 2 - 0.5f;
		offsetY = bitmap.getHeight() / 2 - 0.5f;
		this.geoPoint = geoPoint;
	}

	@Override
	public final void draw(Canvas canvas, MapView view, boolean shadow) {
		super.draw(canvas, view, shadow);
		GeoPoint gpsPoint = CoordinateConvert.fromGcjToBaidu(geoPoint);
		gpsPoint = CoordinateConvert.bundleDecode(gpsPoint);
		// The point is projected again on each draw, so the mark follows panning and zooming.
		point = view.getProjection().toPixels(gpsPoint, null);
		canvas.drawBitmap(bitmap, point.x - offsetX, point.y - offsetY, paint);
	}
}
