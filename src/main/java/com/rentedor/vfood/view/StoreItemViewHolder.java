/*
 * Holds references to the views of one home-list row, so the adapter can reuse a row without
 * looking each view up again. The fields are package-private and set by the adapter; this class
 * has no logic of its own.
 */
package com.rentedor.vfood.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

final class StoreItemViewHolder
{
    View rootView;
    FrameLayout coverLayout;
    ImageView coverImage;
    View overlayView;
    TextView coverLabel;
    View dividerView;
    LinearLayout infoLayout;
    ImageView logoView;
    TextView nameView;
    View spacerView;
    TextView statusView;
    
    TextView reviewCountView;
    TextView priceView;
    TextView distanceView;
    View bottomBar;
    
    TextView scoreView;
    RatingBar ratingBar;
    TextView timeView;
    TextView addressView;
    
    TextView tipView;
    LinearLayout tagLayout;
    TextView extraTextA;
    TextView extraTextB;
    TextView footerView;
    
    View actionRowView;
    View favoriteRow;
    ImageButton favoriteButton;
    View shareRow;
    ImageButton shareButton;
    ImageButton moreButton;
    
    ImageView photoView;
}
