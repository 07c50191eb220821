/*
 * Opens the store detail screen when a footmark bubble is tapped. Before it starts the activity,
 * it marks the map activity for restore and saves the tapped point and the current zoom.
 */
package com.rentedor.vfood.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rentedor.vfood.entity.MediaEntity;

final class FootmarkClickListener implements View.OnClickListener {
    final FootmarkOverlay2 overlay;
    private final int index;

    FootmarkClickListener(FootmarkOverlay2 footmarkOverlay2, int index) {
        this.overlay = footmarkOverlay2;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(overlay.activity, StoreDetailActivity.class);
        Bundle bundle = new Bundle();
        // The store id is taken from the getTitle() of the overlay entity at this listener's
        // index.
        bundle.putString("store_id", ((MediaEntity) overlay.entities.get(index)).getTitle());
        intent.putExtras(bundle);

        // The center comes from overlay.point, which onTap set to the tapped item's point.
        FootmarkAvtivity.markNeedsRestore(overlay.activity);
        ((FootmarkAvtivity)overlay.activity).center = overlay.point;
        ((FootmarkAvtivity)overlay.activity).zoom = overlay.activity.mapView.getZoomLevel();
        overlay.activity.startActivity(intent);
    }
}
