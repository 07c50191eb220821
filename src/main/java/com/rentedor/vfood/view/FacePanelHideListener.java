/*
 * When the emoji panel is visible, hides it, shows the bottom layout again and resets the face
 * button background; a tap while the panel is hidden does nothing.
 */
package com.rentedor.vfood.view;

import android.view.View;
import android.view.View.OnClickListener;

import com.rentedor.vfood.R;

final class FacePanelHideListener
    implements OnClickListener
{
    final SharePhotosActivity activity;

    FacePanelHideListener(SharePhotosActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        if (activity.emotionView.getVisibility() == View.VISIBLE)
        {
            activity.emotionView .setVisibility(View.GONE   );
            activity.bottomLayout.setVisibility(View.VISIBLE);
            activity.faceButton  .setBackgroundResource(R.drawable.img_face_bg);
        }
    }
}
