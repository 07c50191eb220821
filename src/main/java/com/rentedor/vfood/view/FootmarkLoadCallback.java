/*
 * Draws a page of footmarks on the map. For each footmark it adds one FootmarkOverlay2 marker and
 * tracks the lowest and highest coordinates. Then it centers and zooms the map. If the items
 * differ in getCover(), it uses a fixed center at zoom 5. Otherwise it centers on the middle of
 * the bounds and either zooms in on a single point or zooms to fit the span.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.baidu.mapapi.CoordinateConvert;
import com.baidu.mapapi.GeoPoint;
import com.rentedor.framework.exception.FrameworkException;
import com.rentedor.framework.task.SimpleCallback;
import com.rentedor.framework.util.Logger;
import com.rentedor.vfood.entity.MediaEntity;
import com.rentedor.vfood.entity.PagedList;

public final class FootmarkLoadCallback extends SimpleCallback {
    final FootmarkAvtivity activity;

    protected FootmarkLoadCallback(FootmarkAvtivity avtivity) {
        this.activity = avtivity;
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public void onResult(Object result) {
        PagedList<MediaEntity> pagedlist = (PagedList<MediaEntity>) result;
        // pageSize takes the reported total, not the list size. The loop below reads only the
        // returned items.
        activity.pageSize = pagedlist.getTotal();
        Logger.d("total == " + activity.pageSize);
        activity.footmarks = pagedlist.getItems();
        // A total of zero only sets the empty text and returns, so the map stays as it is.
        if (activity.pageSize != 0) {
            activity.mapView.setVisibility(View.VISIBLE);
            activity.emptyView.setVisibility(View.GONE);
        } else {
            activity.emptyView.setText(activity.emptyText);
            return;
        }

        // The bounds start at the first item. getHeight() acts as the first GeoPoint coordinate
        // (X) and getWidth() as the second (Y).
        MediaEntity oldItem = activity.footmarks.get(0);
        double maxGeoDegX = oldItem.getHeight(), minGeoDegX = oldItem.getHeight();
        double maxGeoDegY = oldItem.getWidth(), minGeoDegY = oldItem.getWidth();

        boolean superDIY = false;

        for (int i = 0; i < activity.footmarks.size(); i++) {
            MediaEntity item = activity.footmarks.get(i);
            double xPoint = item.getHeight();
            double yPoint = item.getWidth();
            // The else-if works because the starting values come from an item in the list, so a
            // value cannot be both below the minimum and above the maximum.
            if (xPoint < minGeoDegX) {
                minGeoDegX = xPoint;
            } else if (xPoint > maxGeoDegX) {
                maxGeoDegX = xPoint;
            }

            if (yPoint < minGeoDegY) {
                minGeoDegY = yPoint;
            } else if (yPoint > maxGeoDegY) {
                maxGeoDegY = yPoint;
            }

            // Degrees are scaled to millionths and cut to int, so 39.9 becomes 39900000.
            GeoPoint pt = new GeoPoint((int) (item.getHeight() * 1e6), (int) (item.getWidth() * 1e6));
            // Each point goes through fromGcjToBaidu and then bundleDecode before it becomes a
            // marker.
            pt = CoordinateConvert.fromGcjToBaidu(pt);
            pt = CoordinateConvert.bundleDecode(pt);
            // Each footmark gets its own overlay, with getUrl() as the title and getMime() as the
            // subtitle.
            FootmarkOverlay2 io = new FootmarkOverlay2(activity, activity, pt, item.getUrl(), item.getMime(), item);

            activity.mapView.getOverlays().add(io);

            // superDIY turns on as soon as any later item's cover differs from the first item's,
            // and after that the check stops.
            if (i > 0 && !superDIY) {
                if (!((MediaEntity) (activity.footmarks.get(0))).getCover().equals(item.getCover())) {
                    superDIY = true;
                }
            }
        }

        GeoPoint geoPoint;
        if (superDIY) {
            // 位置上差别很大
            activity.mapView.getController().setZoom(5);
            // A fixed center is used because the items' covers differ.
            geoPoint = new GeoPoint(34266000, 108950000);
            activity.mapView.getController().setCenter(geoPoint);
        } else {
            // The center is the midpoint of the raw bounds, converted the same way as the markers.
            // Bounds of 30.0 to 31.0 give 30.5, which is 30500000.
            geoPoint = new GeoPoint((int) ((minGeoDegX + maxGeoDegX) / 2 * 1e6),
                    (int) ((minGeoDegY + maxGeoDegY) / 2 * 1e6));
            geoPoint = CoordinateConvert.fromGcjToBaidu(geoPoint);
            geoPoint = CoordinateConvert.bundleDecode(geoPoint);
            activity.mapView.getController().setCenter(geoPoint);

            // One footmark has no span to fit, so a fixed zoom of 15 is used.
            if (activity.footmarks.size() == 1) {
                activity.mapView.getController().setZoom(15);
            } else {
                // The span is the raw degree range padded by 1.5. A range of 0.2 becomes 0.3,
                // which is passed as 300000.
                double latSpan = (maxGeoDegX - minGeoDegX) * 1.5;
                double lonSpan = (maxGeoDegY - minGeoDegY) * 1.5;
                activity.mapView.getController().zoomToSpan((int) (latSpan * 1e6), (int) (lonSpan * 1e6));
            }
        }
    }

    @Override
    public void onError(FrameworkException exception) {
        exception.printStackTrace();
        activity.emptyView.setText("数据加载失败");
    }
}
