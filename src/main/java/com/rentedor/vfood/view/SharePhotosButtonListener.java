/*
 * Shows the activity's photoBitmapB through lifecycleHelper, anchored on the tapped view.
 */
package com.rentedor.vfood.view;

import android.view.View;
import android.view.View.OnClickListener;

final class SharePhotosButtonListener
    implements OnClickListener
{
    final SharePhotosActivity activity;

    SharePhotosButtonListener(SharePhotosActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.lifecycleHelper.show(activity.photoBitmapB, v);
    }
}
