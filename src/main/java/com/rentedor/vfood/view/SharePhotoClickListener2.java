/*
 * Checks that external storage is writable and has enough free space before the user picks a photo
 * source. If either check fails it shows a confirm dialog and stops; otherwise it shows a two-item
 * list whose choice goes to PhotoSourceClickListener as index 0 or 1.
 */
package com.rentedor.vfood.view;

import android.app.AlertDialog;
import android.view.View;

import com.rentedor.framework.ui.ConfirmDialog;
import com.rentedor.framework.util.SystemUtil;

final class SharePhotoClickListener2
    implements android.view.View.OnClickListener
{
    final ShareCommentActivity activity;

    SharePhotoClickListener2(ShareCommentActivity sharecommentactivity)
    {
        activity = sharecommentactivity;
    }

    @Override
    public final void onClick(View view)
    {
        if(!SystemUtil.isSdCardWritable())
        {
            (new ConfirmDialog(activity)).show(activity.getString(com.rentedor.vfood.R.string.comm_sdcard_needed));
            return;
        }
        // The space check runs only after writability has passed, so it never queries a card that
        // cannot be written.
        if(SystemUtil.getSdCardAvailableSize() < 1000D)
        {
            (new ConfirmDialog(activity)).show(activity.getString(com.rentedor.vfood.R.string.comm_sdcard_full));
            return;
        } else
        {
            (new AlertDialog.Builder(activity)).setTitle("\u5206\u4eab\u56fe\u7247").setItems(new String[] {
                "\u62cd\u7167", "\u9009\u56fe"
            }, new PhotoSourceClickListener(this)).show();
            return;
        }
    }
}
