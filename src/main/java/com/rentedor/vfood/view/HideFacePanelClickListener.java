/*
 * When the reply box is clicked while it already has focus, closes the emotion panel and restores
 * the face icon; a click without focus leaves the panel as it is.
 */
package com.rentedor.vfood.view;

import android.view.View;
import android.view.View.OnClickListener;

import com.rentedor.vfood.R;

final class HideFacePanelClickListener implements OnClickListener { // NO_UCD
    final CommentDetailActivity activity;

    HideFacePanelClickListener(CommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.sayEdit.hasFocus()) {
            activity.emotionView.setVisibility(View.GONE);
            activity.faceImage.setBackgroundResource(R.drawable.img_face_bg);
        }
    }
}
