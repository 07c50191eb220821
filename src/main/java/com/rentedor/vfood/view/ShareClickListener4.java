/*
 * Click handler that hands the activity's photoBitmapB and the clicked view to bitmapLoader.a.
 */
package com.rentedor.vfood.view;

import android.view.View;

final class ShareClickListener4 implements View.OnClickListener {
    final ShareCommentActivity activity;

    ShareClickListener4(ShareCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.bitmapLoader.a(activity.photoBitmapB, v);
    }
}
