/*
 * Caches one grid row's three cell containers, their frame cover images and their photo images,
 * all set once by PhotoGridAdapter.
 */
package com.rentedor.vfood.view;

import android.view.View;
import android.widget.ImageView;

final class PhotoGridRowHolder {
    View leftCell;
    View middleCell;
    View rightCell;

    ImageView leftCover;
    ImageView middleCover;
    ImageView rightCover;

    ImageView leftImage;
    ImageView middleImage;
    ImageView rightImage;
}
