/*
 * Holds the frame and the image of one store album row, set once by PhotosListAdapter and reused
 * when the row is recycled.
 */
package com.rentedor.vfood.view;

import android.widget.FrameLayout;
import android.widget.ImageView;

final class PhotoViewHolder {
    final PhotosListAdapter adapter;
    
    FrameLayout layout;
    
    ImageView image;
    
    private PhotoViewHolder(PhotosListAdapter adapter) {
        this.adapter = adapter;
    }

    PhotoViewHolder(PhotosListAdapter adapter, byte marker) {
        this(adapter);
    }
}
