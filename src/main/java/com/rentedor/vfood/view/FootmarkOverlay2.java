/*
 * A map overlay holding exactly one marker and its MediaEntity, since the constructor adds one of
 * each. Tapping the marker inflates a bubble into the activity's shared contentLayout. The bubble
 * shows the title or a visit count, the subtitle and a date, and it animates the map to the point.
 * A tap anywhere on the map removes that bubble. A click inside the bubble opens the store through
 * FootmarkClickListener.
 */
package com.rentedor.vfood.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;
import com.rentedor.vfood.R;
import com.rentedor.vfood.entity.MediaEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class FootmarkOverlay2 extends ItemizedOverlay {
    final FootmarkAvtivity activity;
    /**
     * entities runs parallel to items by index, and size() counts it.
     */
    List entities = new ArrayList();
    private List items = new ArrayList();// 匹配各个覆盖物元素
    private Context context;

    /**
     * Starts as the marker point and is reset on each tap. FootmarkClickListener later saves it as
     * the center to restore.
     */
    GeoPoint point;// 地理位置
    LayoutInflater inflater = null;// 布局加载器

    public FootmarkOverlay2(FootmarkAvtivity avtivity, Context context, GeoPoint pt, String title, String subtitle,
                            MediaEntity entity) {
        // boundCenterBottom anchors the marker image at its bottom center.
        super(boundCenterBottom(avtivity.marker));
        this.activity = avtivity;
        this.context = context;
        this.point = pt;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        items.add(new OverlayItem(pt, title, subtitle));
        entities.add(entity);
        // populate() runs after the item is added, so the base class builds its items through
        // size() and createItem().
        populate();
    }

    @Override
    protected OverlayItem createItem(int i) {
        return (OverlayItem) items.get(i);
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        super.draw(canvas, mapView, shadow);
        boundCenterBottom(activity.marker);
    }

    @Override
    protected boolean onTap(int index) {
        this.setFocus((OverlayItem) items.get(index));
        point = ((OverlayItem) items.get(index)).getPoint();

        activity.contentLayout = (LinearLayout) inflater.inflate(R.layout.map_buddle_footmark, null);

        activity.titleView = (TextView) activity.contentLayout.findViewById(R.id.buddle_address_top);
        activity.subtitleView = (TextView) activity.contentLayout.findViewById(R.id.buddle_address_bottom);
        activity.nameView = (TextView) activity.contentLayout.findViewById(R.id.buddle_time_bottom);

        // A duration of 1 shows the plain title. Any other value shows "visited <title> <duration>
        // times in total".
        if (((MediaEntity) entities.get(index)).getDuration() == 1) {
            activity.titleView.setText(((OverlayItem) items.get(index)).getTitle());
        } else {
            activity.titleView.setText("共去过" + ((OverlayItem) items.get(index)).getTitle()
                    + ((MediaEntity) entities.get(index)).getDuration() + "次");
        }

        activity.subtitleView.setText(((OverlayItem) items.get(index)).getSnippet());

        // getThumbnail() is read as seconds since the epoch and multiplied by 1000 for Date. A
        // value that is not numeric throws NumberFormatException.
        activity.nameView.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long
                .valueOf(((MediaEntity) entities.get(index)).getThumbnail()) * 1000L)));

        // The bottom padding of marker height plus 6 puts the bubble just above the marker.
        activity.contentLayout.setPadding(0, 0, 0, activity.marker.getIntrinsicHeight() + 6);
        MapView.LayoutParams layoutParam = new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
                MapView.LayoutParams.WRAP_CONTENT, point, MapView.LayoutParams.BOTTOM_CENTER);
        activity.mapView.addView(activity.contentLayout, layoutParam);
        activity.mapView.getController().animateTo(point);

        // The click listener gets this overlay and the index, so it can read the entity and point.
        activity.contentLayout.findViewById(R.id.buddle_content).setOnClickListener(new FootmarkClickListener(this, index));

        return true;
    }

    /**
     * Any bubble left in contentLayout is removed and cleared before the base class handles the
     * tap.
     */
    @Override
    public boolean onTap(GeoPoint pt, MapView mapMapView) {
        if (activity.contentLayout != null) {
            mapMapView.removeView(activity.contentLayout);
            activity.contentLayout = null;
        }
        return super.onTap(pt, mapMapView);
    }

    @Override
    public int size() {
        return entities.size();
    }
}
