/*
 * Click handler that, only while the emotion panel is visible, hides it, shows the bottom layout
 * again and resets the face button background; otherwise the click does nothing.
 */
package com.rentedor.vfood.view;

import android.view.View;

import com.rentedor.vfood.R;

final class FaceToggleClickListener2 implements View.OnClickListener{
    final ShareCommentActivity activity;

    FaceToggleClickListener2(ShareCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.emotionView.getVisibility() == View.VISIBLE) {
            activity.emotionView.setVisibility(View.GONE);
            activity.bottomLayout.setVisibility(View.VISIBLE);
            activity.faceButton.setBackgroundResource(R.drawable.img_face_bg);
        }
    }
}
